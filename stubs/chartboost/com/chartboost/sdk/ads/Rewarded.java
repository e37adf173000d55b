// Stand-in for the Chartboost SDK (not served): a rewarded ad at a location; it renders nothing.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.RewardedCallback;

public class Rewarded extends CachedAd {
    public Rewarded(String location, RewardedCallback callback, Mediation mediation) {
        super(location, callback, null);
    }
}
