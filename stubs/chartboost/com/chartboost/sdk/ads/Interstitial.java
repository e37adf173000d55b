// Stand-in for the Chartboost SDK (not served): an interstitial at a location; it renders nothing.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.InterstitialCallback;

public class Interstitial extends CachedAd {
    public Interstitial(String location, InterstitialCallback callback, Mediation mediation) {
        super(location, callback, null);
    }
}
