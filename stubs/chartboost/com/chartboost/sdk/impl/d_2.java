// Stand-in for the Chartboost SDK (not served): its callback dispatch.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;

public class d_2 {
    /**
     * Tells the callback that caching the ad at location failed with the error of that code index.
     */
    public static void a(AdCallback callback, Ad ad, String location, int code) {
        callback.onAdLoaded(new CacheEvent(location, ad), new CacheError(CacheError.Code.values()[code], null));
    }
}
