// Stand-in for the Chartboost SDK (not served): the banner's callback dispatch, one event each. The events name no ad id.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowEvent;

public class p1_2 {
    /** The banner's impression is recorded. */
    public static void a(BannerCallback callback, Banner banner) {
        callback.onImpressionRecorded(new ImpressionEvent(null, banner));
    }

    /** The banner is cached. */
    public static void b(BannerCallback callback, Banner banner) {
        callback.onAdLoaded(new CacheEvent(null, banner), null);
    }

    /** The banner is requested to show. */
    public static void c(BannerCallback callback, Banner banner) {
        callback.onAdRequestedToShow(new ShowEvent(null, banner));
    }

    /** The banner is shown. */
    public static void d(BannerCallback callback, Banner banner) {
        callback.onAdShown(new ShowEvent(null, banner), null);
    }

    /** The banner is clicked. */
    public static void e(BannerCallback callback, Banner banner) {
        callback.onAdClicked(new ClickEvent(null, banner), null);
    }
}
