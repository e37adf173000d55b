// Stand-in for the Vungle SDK (not served): what a rewarded ad reports.
package com.vungle.ads;

public interface RewardedAdListener extends z0_2 {
    void onAdRewarded(BaseAd ad);
}
