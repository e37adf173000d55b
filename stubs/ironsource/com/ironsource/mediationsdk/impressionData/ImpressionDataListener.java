// Stand-in for the IronSource SDK (not served): what hears of the impressions of LevelPlay ads.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impression);
}
