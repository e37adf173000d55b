// Stand-in for the Yandex Mobile Ads SDK (not served): the banner view. It renders no ad.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public class BannerAdView extends FrameLayout {
    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread: loaded, and its impression once the view is on screen, or an
     * invalid request without an ad unit id or size. A tap on the view is the ad's click.
     */
    public void loadAd(AdRequest request) {
        // No request is sent here. Any non-empty ad unit id loads, unlike the SDK, which can fail
        // with no fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            AdRequestError error = adSize == null ? new AdRequestError(AdRequestError.Code.INVALID_REQUEST, "Invalid request")
                    : AdRequestError.check(adUnitId);
            if (error != null) {
                listener.onAdFailedToLoad(error);
                return;
            }
            setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            listener.onAdLoaded();
            post(() -> {
                if (listener != null) listener.onImpression(new ImpressionData("{}"));
            });
        });
    }

    public void destroy() {
        listener = null;
        setOnClickListener(null);
    }
}
