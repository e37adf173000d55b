// Stand-in for Google Mobile Ads (not served): its entry point. It starts at once, answering on the
// main thread. While loadError or showError is set, every load or show fails with it; every
// impression is paid with revenue.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static LoadAdError loadError;
    public static AdError showError;
    public static AdValue revenue = new AdValue(AdValue.PrecisionType.PRECISE, "USD", 1000);

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /**
     * Shows a full-screen ad on the main thread: it fails with showError while that is set, else it
     * is shown, counted, paid, rewarded when it rewards, and dismissed at once.
     */
    public static void show(FullScreenContentCallback callback, OnPaidEventListener paid, Runnable reward) {
        AdError error = showError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onAdFailedToShowFullScreenContent(error);
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            if (paid != null) paid.onPaidEvent(revenue);
            if (reward != null) reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }

    public static VersionInfo getVersion() {
        // This stub always reports this version; the SDK reports the version of the library in
        // use.
        return new VersionInfo(23, 0, 0);
    }
}
