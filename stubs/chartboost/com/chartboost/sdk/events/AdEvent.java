// Stand-in for the Chartboost SDK (not served): what its events share, the ad and its id.
package com.chartboost.sdk.events;

import com.chartboost.sdk.ads.Ad;

public abstract class AdEvent {
    private final String adID;
    private final Ad ad;

    AdEvent(String adID, Ad ad) {
        this.adID = adID;
        this.ad = ad;
    }

    public String getAdID() {
        return adID;
    }

    public Ad getAd() {
        return ad;
    }
}
