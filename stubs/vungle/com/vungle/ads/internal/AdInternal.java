// Stand-in for the Vungle SDK (not served): an ad's load and play. It loads the markup it is given
// (an empty one fails), for a placement that fits the ad's type, once the SDK is initialized; a
// play reports the ad shown and its impression, and later its end.
package com.vungle.ads.internal;

import android.content.Context;

import com.vungle.ads.InternalError;
import com.vungle.ads.VungleError;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleHelper;
import com.vungle.ads.internal.load.LoadAdCallback;
import com.vungle.ads.internal.presenter.AdPlayCallback;
import com.vungle.ads.internal.util.DelayedTask;
import com.vungle.ads.internal.util.ThreadUtil;

import java.util.concurrent.Executor;

import adconfig.PlacementInfo;
import model.AdPayload;

public abstract class AdInternal {
    protected final Context context;
    private volatile AdState adState = AdState.NEW;

    public AdInternal(Context context) {
        this.context = context;
    }

    public AdState getAdState() {
        return adState;
    }

    public void setAdState(AdState adState) {
        this.adState = adState;
    }

    protected abstract boolean fits(PlacementInfo placement);

    public void loadAd(String placementId, String markup, Executor io, LoadAdCallback callback) {
        adState = AdState.LOADING;
        io.execute(() -> {
            PlacementInfo placement = ConfigManager.getPlacement(placementId);
            VungleError error = !VungleAds.isInitialized() ? new InternalError(VungleError.NOT_INITIALIZED, "SDK is not initialized")
                    : placement != null && !fits(placement) ? new InternalError(VungleError.INVALID_PLACEMENT_TYPE, "Invalid placement type")
                    : markup == null || markup.isEmpty() ? new InternalError(VungleError.INVALID_AD_MARKUP, "Ad markup is empty") : null;
            if (error != null) {
                adState = AdState.ERROR;
                callback.onFailure(error);
            } else {
                callback.onSuccess(new AdPayload(markup));
            }
        });
    }

    public void play(String adId, boolean rewarded, AdPlayCallback callback) {
        if (adState != AdState.READY) {
            callback.onFailure(new InternalError(VungleError.AD_NOT_READY, "Ad is not ready"));
            return;
        }
        // Nothing is shown here. The SDK reports these events as its ad plays.
        callback.onAdStart(adId);
        callback.onAdImpression(adId);
        if (rewarded) callback.onAdRewarded(adId);
        ThreadUtil.post(new VungleHelper(new DelayedTask(() -> callback.onAdEnd(adId)), 4));
    }
}
