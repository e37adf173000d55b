// Stand-in for Google Mobile Ads (not served): a rewarded ad. A load is answered on the main
// thread; a show opens nothing, counts the impression, pays it, rewards the user and closes at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // No request is made and the ad unit is ignored; the outcome depends only on
        // MobileAds.loadError.
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadAdError error = MobileAds.loadError;
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(new RewardedAd());
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /**
     * Unlike the real ad, which opens a full-screen activity, this stub shows nothing;
     * MobileAds.show then reports the show, impression, payment and reward on the main thread.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        MobileAds.show(fullScreenContentCallback, onPaidEventListener, () -> rewardListener.onUserEarnedReward(new RewardItem()));
    }
}
