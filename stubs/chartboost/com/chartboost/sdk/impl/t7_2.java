// Stand-in for the Chartboost SDK (not served): the interstitial's callback dispatch of what happens on a shown ad. The events name no ad id.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ShowEvent;

public class t7_2 {
    /** The interstitial is requested to show. */
    public static void a(InterstitialCallback callback, Interstitial interstitial) {
        callback.onAdRequestedToShow(new ShowEvent(null, interstitial));
    }

    /** The interstitial is clicked. */
    public static void b(InterstitialCallback callback, Interstitial interstitial) {
        callback.onAdClicked(new ClickEvent(null, interstitial), null);
    }

    /** The interstitial is dismissed. */
    public static void c(InterstitialCallback callback, Interstitial interstitial) {
        callback.onAdDismiss(new DismissEvent(null, interstitial));
    }
}
