// Stand-in for the Chartboost SDK (not served): its callback dispatch of cache and show results, holding the id of the ad cached at each location.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class d_2 {
    private final Map<String, String> cached = new HashMap<>();

    /**
     * Tells the callback that caching the ad at location failed with the error of that code index;
     * like every failed cache, the event names no ad id.
     */
    public static void a(AdCallback callback, Ad ad, String location, int code) {
        callback.onAdLoaded(new CacheEvent(null, ad), new CacheError(CacheError.Code.values()[code], null));
    }

    /** Tells the callback that the ad at location is cached, under a new id. */
    public static void b(Ad ad, AdCallback callback, String location, d_2 dispatch) {
        String id = UUID.randomUUID().toString();
        dispatch.cached.put(location, id);
        callback.onAdLoaded(new CacheEvent(id, ad), null);
    }

    /**
     * Tells the callback that the ad cached at location is shown, and its impression; without
     * one the show fails with NO_CACHED_AD.
     */
    public static void a(Ad ad, AdCallback callback, String location, d_2 dispatch) {
        String id = dispatch.cached.remove(location);
        if (id == null) {
            callback.onAdShown(new ShowEvent(null, ad), new ShowError(ShowError.Code.NO_CACHED_AD, null));
            return;
        }
        callback.onAdShown(new ShowEvent(id, ad), null);
        callback.onImpressionRecorded(new ImpressionEvent(id, ad));
    }
}
