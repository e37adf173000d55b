// Stand-in for the Pangle SDK (not served): a loaded rewarded ad; its show is shown, rewarded, then
// dismissed.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

public class PAGRewardedAd extends PAGBaseAd {
    private PAGRewardedAdInteractionListener listener;

    PAGRewardedAd(String slotId) {
        super(slotId);
    }

    public static void loadAd(String slotId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        load(new PAGRewardedAd(slotId), listener);
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        PAGRewardedAdInteractionListener listener = this.listener;
        // This always rewards; the SDK may report onUserEarnedRewardFail instead.
        show(listener, () -> listener.onUserEarnedReward(new PAGRewardItem()));
    }
}
