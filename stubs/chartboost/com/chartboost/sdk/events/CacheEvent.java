// Stand-in for the Chartboost SDK (not served): the event of a cache request.
package com.chartboost.sdk.events;

import com.chartboost.sdk.ads.Ad;

public class CacheEvent extends AdEvent {
    public CacheEvent(String adID, Ad ad) {
        super(adID, ad);
    }
}
