// Stand-in for the Yandex Mobile Ads SDK (not served): a loaded interstitial. It shows nothing:
// show reports the ad shown, its impression and its dismissal.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public class InterstitialAd {
    private InterstitialAdEventListener listener;
    private boolean shown;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /** Shows once; a second show fails. */
    public void show(Activity activity) {
        InterstitialAdEventListener l = listener;
        if (l == null) return;
        if (shown) {
            l.onAdFailedToShow(new AdError("Ad was already shown"));
            return;
        }
        shown = true;
        l.onAdShown();
        l.onAdImpression(new ImpressionData("{}"));
        onShown(activity);
        // Dismissed at once here; the SDK waits for the user.
        l.onAdDismissed();
    }

    /** Between the impression and the dismissal. */
    protected void onShown(Activity activity) {
    }
}
