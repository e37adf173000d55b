// Stand-in for the Yandex Mobile Ads SDK (not served): a loaded native ad. Binding it to views
// reports its impression; a tap on a bound view is its click.
package com.yandex.mobile.ads.nativeads;

import android.view.View;

import com.yandex.mobile.ads.common.ImpressionData;

public class NativeAd {
    private final NativeAdAssets assets = new NativeAdAssets();
    private NativeAdEventListener listener;

    public NativeAdAssets getAdAssets() {
        return assets;
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException {
        if (binder.adView == null) throw new NativeAdException("No ad view");
        for (View view : binder.clickable) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
        }
        // The impression here needs no visibility, unlike the SDK.
        binder.adView.post(() -> {
            if (listener != null) listener.onImpression(new ImpressionData("{}"));
        });
    }
}
