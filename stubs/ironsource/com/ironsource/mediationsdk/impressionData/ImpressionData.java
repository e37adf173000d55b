// Stand-in for the IronSource SDK (not served): one impression of an ad unit ("banner",
// "interstitial" or "rewarded_video") and the ad shown.
package com.ironsource.mediationsdk.impressionData;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class ImpressionData {
    private final String adUnit;
    private final AdInfo ad;

    public ImpressionData(String adUnit, AdInfo ad) {
        this.adUnit = adUnit;
        this.ad = ad;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return ad.getAdNetwork();
    }

    public String getInstanceId() {
        return ad.getInstanceId();
    }

    public Double getRevenue() {
        return ad.getRevenue();
    }

    public String getPrecision() {
        return ad.getPrecision();
    }
}
