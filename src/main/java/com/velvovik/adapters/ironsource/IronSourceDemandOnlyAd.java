/*
 * Drives an ironSource demand-only interstitial or rewarded video for one placement, chosen by
 * type. Each path registers the agent with the matching singleton listener, which maps SDK
 * callbacks back to it by placement id, and dispose unregisters it from that same listener. When
 * the SDK already holds a ready ad for the placement, loading is skipped in favour of an immediate
 * onAdLoaded. Showing checks readiness again and hands the SDK the current activity first.
 */
package com.velvovik.adapters.ironsource;

import android.app.Activity;

import com.velvovik.mediation.AdAgent;
import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;

public final class IronSourceDemandOnlyAd extends AdAgent {

    // 0 is interstitial, any other value is rewarded video
    public final int type;

    public IronSourceDemandOnlyAd(String placementId, int type) {
        super(placementId);
        this.type = type;
        // Marks this agent as not showable without a network connection.
        setShowWithoutNetwork(false);
    }

    @Override
    public final void disposeAd() {
        switch (type) {
            case 0:
                // Both branches run the base disposal first, then remove the agent from the
                // listener that matches its type.
                super.disposeAd();
                IronSourceInterstitialListener.Instance.removeAgent(this);
                break;
            // Any type other than 0, for example 1 or 2, takes the rewarded video path.
            default:
                super.disposeAd();
                IronSourceRewardedVideoListener.Instance.removeAgent(this);
                break;
        }
    }

    @Override
    public final void requestAd() {
        switch (type) {
            case 0:
                final IronSourceInterstitialListener inter = IronSourceInterstitialListener.Instance;
                // A false from addAgent stops here: no readiness check and no load.
                if (inter.addAgent(this)) {
                    if (IronSource.isISDemandOnlyInterstitialReady(getPlacementId())) {
                        onAdLoaded();
                    } else {
                        // The SDK keeps one listener per ad format for every placement, so it is
                        // set again before each load.
                        IronSource.setISDemandOnlyInterstitialListener(inter);
                        IronSource.loadISDemandOnlyInterstitial(findActivity(), getPlacementId());
                    }
                }
                break;
            default:
                final IronSourceRewardedVideoListener vid = IronSourceRewardedVideoListener.Instance;
                if (vid.addAgent(this)) {
                    if (IronSource.isISDemandOnlyRewardedVideoAvailable(getPlacementId())) {
                        onAdLoaded();
                    } else {
                        IronSource.setISDemandOnlyRewardedVideoListener(vid);
                        IronSource.loadISDemandOnlyRewardedVideo(findActivity(), getPlacementId());
                    }
                }
                break;
        }
    }

    @Override
    public final void showAd(Activity activity) {
        switch (type) {
            case 0:
                if (IronSource.isISDemandOnlyInterstitialReady(getPlacementId())) {
                    // The show call takes only the placement id, so the activity to show on is
                    // passed through the SDK's context provider beforehand.
                    ContextProvider.getInstance().updateActivity(activity);
                    IronSource.setISDemandOnlyInterstitialListener(IronSourceInterstitialListener.Instance);
                    IronSource.showISDemandOnlyInterstitial(getPlacementId());
                } else {
                    // A missing ready ad is reported through onAdNotReadyToShow instead of calling
                    // the SDK.
                    onAdNotReadyToShow();
                }
                break;
            default:
                if (IronSource.isISDemandOnlyRewardedVideoAvailable(getPlacementId())) {
                    ContextProvider.getInstance().updateActivity(activity);
                    IronSource.setISDemandOnlyRewardedVideoListener(IronSourceRewardedVideoListener.Instance);
                    IronSource.showISDemandOnlyRewardedVideo(getPlacementId());
                } else {
                    onAdNotReadyToShow();
                }
                break;
        }
    }
}
