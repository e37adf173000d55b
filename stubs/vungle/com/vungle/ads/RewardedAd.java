// Stand-in for the Vungle SDK (not served): a rewarded ad, which rewards once it was shown.
package com.vungle.ads;

import android.content.Context;

import com.vungle.ads.internal.AdInternal;

import adconfig.PlacementInfo;

public class RewardedAd extends s0_2 {
    public RewardedAd(Context context, String placementId) {
        super(context, placementId, new d_2());
    }

    /**
     * This does nothing; the SDK uses it server-side.
     */
    public void setUserId(String userId) {
    }

    @Override
    public AdInternal constructAdInternal(Context context) {
        return new y0_2(context) {
            @Override
            public boolean isValidAdTypeForPlacement(PlacementInfo placement) {
                return placement.isRewardedVideo();
            }
        };
    }
}
