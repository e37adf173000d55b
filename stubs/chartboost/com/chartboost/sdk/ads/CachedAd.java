// Stand-in for the Chartboost SDK (not served): what an ad of any format does. cache() fails with INTERNAL before the SDK has started, else holds a creative; show() of a held creative reports it shown and its impression, then the reward and the dismissal to the callbacks that take them; without one the show fails with NO_CACHED_AD. Callbacks run on the main thread.
package com.chartboost.sdk.ads;

import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.callbacks.DismissibleAdCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

import java.util.UUID;

class CachedAd implements Ad {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final AdCallback callback;
    private final Ad owner;
    private String adID;

    /**
     * The location is ignored here, unlike Chartboost, which requests the ad for that location.
     */
    CachedAd(String location, AdCallback callback, Ad owner) {
        this.callback = callback;
        this.owner = owner == null ? this : owner;
    }

    @Override
    public boolean isCached() {
        return adID != null;
    }

    @Override
    public void cache() {
        main.post(() -> {
            if (!Chartboost.isSdkStarted()) {
                callback.onAdLoaded(new CacheEvent(null, owner),
                        new CacheError(CacheError.Code.INTERNAL, new IllegalStateException("Chartboost is not started")));
                return;
            }
            adID = UUID.randomUUID().toString();
            callback.onAdLoaded(new CacheEvent(adID, owner), null);
        });
    }

    @Override
    public void show() {
        main.post(() -> {
            String id = adID;
            callback.onAdRequestedToShow(new ShowEvent(id, owner));
            if (id == null) {
                callback.onAdShown(new ShowEvent(null, owner), new ShowError(ShowError.Code.NO_CACHED_AD, null));
                return;
            }
            adID = null;
            callback.onAdShown(new ShowEvent(id, owner), null);
            callback.onImpressionRecorded(new ImpressionEvent(id, owner));
            if (callback instanceof RewardedCallback) {
                ((RewardedCallback) callback).onRewardEarned(new RewardEvent(id, owner));
            }
            if (callback instanceof DismissibleAdCallback) {
                ((DismissibleAdCallback) callback).onAdDismiss(new DismissEvent(id, owner));
            }
        });
    }

    @Override
    public void clearCache() {
        adID = null;
    }
}
