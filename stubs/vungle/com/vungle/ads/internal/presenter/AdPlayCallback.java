// Stand-in for the Vungle SDK (not served): what a playing ad reports.
package com.vungle.ads.internal.presenter;

import com.vungle.ads.VungleError;

public interface AdPlayCallback {
    void onAdImpression(String adId);
    void onAdStart(String adId);
    void onAdEnd(String adId);
    void onAdClick(String adId);
    void onAdRewarded(String adId);
    void onAdLeftApplication(String adId);
    void onFailure(VungleError error);
}
