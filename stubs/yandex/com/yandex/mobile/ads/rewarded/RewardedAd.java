// Stand-in for the Yandex Mobile Ads SDK (not served): a loaded rewarded ad. It shows nothing, as
// an interstitial that rewards before its dismissal.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

public class RewardedAd extends InterstitialAd {
    private RewardedAdEventListener listener;

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
        super.setAdEventListener(listener);
    }

    @Override
    protected void onShown(Activity activity) {
        listener.onRewarded(new Reward());
    }
}
