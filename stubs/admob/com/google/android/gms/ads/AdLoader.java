// Stand-in for Google Mobile Ads (not served): loads native ads, answering on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        // This stub makes no network request and ignores the request, the ad unit and the options:
        // it fails with MobileAds.loadError when that is set, else hands over an empty NativeAd,
        // unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadAdError error = MobileAds.loadError;
            if (error != null) builder.adListener.onAdFailedToLoad(error);
            else builder.nativeListener.onNativeAdLoaded(new NativeAd(builder.adListener));
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAdOptions options;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
