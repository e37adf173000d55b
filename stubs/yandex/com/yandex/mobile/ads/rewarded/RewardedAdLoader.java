// Stand-in for the Yandex Mobile Ads SDK (not served): loads rewarded ads, answering on the main
// thread; an empty ad unit id is an invalid request.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        // Unlike the SDK, nothing is fetched from the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            AdRequestError error = AdRequestError.check(configuration.adUnitId);
            if (error != null) listener.onAdFailedToLoad(error);
            else listener.onAdLoaded(new RewardedAd());
        });
    }
}
