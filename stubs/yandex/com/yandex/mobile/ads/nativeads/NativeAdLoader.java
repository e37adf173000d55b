// Stand-in for the Yandex Mobile Ads SDK (not served): loads native ads, answering on the main
// thread; an empty ad unit id is an invalid request.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestError;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        // Unlike the SDK, nothing is fetched from network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            AdRequestError error = AdRequestError.check(configuration.adUnitId);
            if (error != null) listener.onAdFailedToLoad(error);
            else listener.onAdLoaded(new NativeAd());
        });
    }
}
