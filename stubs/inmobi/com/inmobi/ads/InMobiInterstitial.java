// Stand-in for the InMobi SDK (not served): an interstitial or rewarded ad. A fetch (preload) or
// load is answered on the main thread; a load readies the fetched ad, or fetches one first. A show
// opens nothing, unlocks the placement's rewards and closes at once.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private Map<String, String> extras;
    private AdMetaInfo fetched;
    private AdMetaInfo ready;

    private final PreloadManager preloadManager = new PreloadManager() {
        @Override
        public void preload() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (InMobiSdk.loadError != null) {
                    listener.onAdFetchFailed(InMobiInterstitial.this, new InMobiAdRequestStatus(InMobiSdk.loadError));
                } else {
                    fetched = InMobiSdk.fill;
                    listener.onAdFetchSuccessful(InMobiInterstitial.this, fetched);
                }
            });
        }

        @Override
        public void load() {
            InMobiInterstitial.this.load();
        }
    };

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        // The context and placement id go unused, so every placement gets InMobiSdk.fill rather
        // than an ad requested for it, as the InMobi SDK would.
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public PreloadManager getPreloadManager() {
        return preloadManager;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (InMobiSdk.loadError != null) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiSdk.loadError));
            } else {
                ready = fetched != null ? fetched : InMobiSdk.fill;
                listener.onAdLoadSucceeded(this, ready);
            }
        });
    }

    public boolean isReady() {
        return ready != null;
    }

    public void show() {
        AdMetaInfo ad = ready;
        ready = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null || InMobiSdk.displayFails) {
                listener.onAdDisplayFailed(this);
                return;
            }
            listener.onAdDisplayed(this, ad);
            // Every successful show reports rewards, as an empty map, even for a placement that is
            // not rewarded; the InMobi SDK calls this only for rewarded ads.
            listener.onRewardsUnlocked(this, new HashMap<>());
            listener.onAdDismissed(this);
        });
    }
}
