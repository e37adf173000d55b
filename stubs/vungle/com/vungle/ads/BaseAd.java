// Stand-in for the Vungle SDK (not served): an ad of a placement, loaded from a bid's markup. Its
// listener hears on the main thread.
package com.vungle.ads;

import android.content.Context;

import com.vungle.ads.internal.AdInternal;
import com.vungle.ads.internal.AdState;
import com.vungle.ads.internal.executor.SdkExecutors;
import com.vungle.ads.internal.executor.a_2;
import com.vungle.ads.internal.presenter.AdPlayCallback;
import com.vungle.ads.internal.signals.SignalManager;
import com.vungle.ads.internal.util.ThreadUtil;

import java.util.function.Consumer;

import model.AdPayload;

public abstract class BaseAd {
    private final Context context;
    protected final String placementId;
    protected VungleAdListener listener;
    private String markup;
    private AdPayload payload;
    private AdInternal adInternal;
    private SignalManager signalManager;

    /**
     * The ad configuration argument is ignored in this stub, unlike the Vungle SDK, which keeps it
     * as the ad's configuration.
     */
    public BaseAd(Context context, String placementId, d_2 adConfig) {
        this.context = context;
        this.placementId = placementId;
    }

    public Context getContext() {
        return context;
    }

    public abstract AdInternal constructAdInternal(Context context);

    public synchronized AdInternal getAdInternal() {
        if (adInternal == null) adInternal = new AdInternalLambda(this).invoke();
        return adInternal;
    }

    public synchronized SignalManager getSignalManager() {
        if (signalManager == null) signalManager = (SignalManager) new SignalServiceProvider(context).invoke();
        return signalManager;
    }

    public Object getExecutors() {
        return ServiceLocator.getInstance(context).getService(a_2.class);
    }

    public void load(String adMarkup) {
        markup = adMarkup;
        ThreadUtil.post(new VungleHelper(this, 0));
    }

    public static void execute(BaseAd ad) {
        ad.getAdInternal().loadAd(ad.placementId, ad.markup, ((SdkExecutors) ad.getExecutors()).getIoExecutor(),
                new AdLoadCallback(ad, ad.markup));
    }

    public void onAdLoaded(AdPayload advertisement) {
        payload = advertisement;
        getAdInternal().setAdState(AdState.READY);
    }

    public void onLoadSuccess(BaseAd ad, String adMarkup) {
        toListener(l -> l.onAdLoaded(ad));
    }

    public void onLoadFailure(BaseAd ad, VungleError error) {
        toListener(l -> l.onAdFailedToLoad(ad, error));
    }

    public boolean canPlayAd() {
        return getAdInternal().getAdState() == AdState.READY;
    }

    public String getCreativeId() {
        return payload != null ? payload.creativeId : null;
    }

    public String getEventId() {
        return payload != null ? payload.eventId : null;
    }

    private void toListener(Consumer<VungleAdListener> event) {
        ThreadUtil.runOnUiThread(() -> {
            if (listener != null) event.accept(listener);
        });
    }

    /** The callback of this ad's play: its state, and its events to the listener. */
    protected AdPlayCallback playCallback() {
        BaseAd ad = this;
        return new AdPlayCallback() {
            public void onAdImpression(String adId) { toListener(l -> l.onAdImpression(ad)); }

            public void onAdStart(String adId) {
                getAdInternal().setAdState(AdState.PLAYING);
                getSignalManager().increaseSessionDepthCounter();
                toListener(l -> l.onAdStart(ad));
            }

            public void onAdEnd(String adId) {
                getAdInternal().setAdState(AdState.FINISHED);
                toListener(l -> l.onAdEnd(ad));
            }

            public void onAdClick(String adId) { toListener(l -> l.onAdClicked(ad)); }

            public void onAdRewarded(String adId) {
                toListener(l -> {
                    if (l instanceof RewardedAdListener) ((RewardedAdListener) l).onAdRewarded(ad);
                });
            }

            public void onAdLeftApplication(String adId) { toListener(l -> l.onAdLeftApplication(ad)); }

            public void onFailure(VungleError error) {
                getAdInternal().setAdState(AdState.ERROR);
                toListener(l -> l.onAdFailedToPlay(ad, error));
            }
        };
    }
}
