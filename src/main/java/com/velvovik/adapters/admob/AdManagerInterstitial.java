/*
 * Wraps a Google Ad Manager interstitial as a mediation agent that waits for payment data and may
 * be shown without a network. requestAd hops to the main thread, where onRequestMainThread starts
 * the SDK load with a request built from this agent and a load listener bound to it. The
 * interstitialAd field must be non-null for isAdCached to report true and for showAd to show.
 * disposeAd detaches the content callback and drops the ad.
 */
package com.velvovik.adapters.admob;

import android.app.Activity;

import com.velvovik.internal.services.AppContextService;
import com.velvovik.mediation.AdAgent;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public final class AdManagerInterstitial extends AdAgent {
    public AdManagerFullScreenListener callback;
    public AdManagerInterstitialAd interstitialAd;

    public AdManagerInterstitial(String placementId) {
        super(placementId);
        setWaitForPayments(true);
        setShowWithoutNetwork(true);
    }

    @Override
    public final void disposeAd() {
        super.disposeAd();
        callback = null;
        if (interstitialAd != null) {
            // Detach the content callback before clearing the reference so the SDK stops reporting
            // events to this disposed agent.
            interstitialAd.setFullScreenContentCallback(null);
        }
        interstitialAd = null;
    }

    @Override
    public final boolean isAdCached() {
        // Base caching state alone is not enough: with no ad object the agent reports not cached.
        return super.isAdCached() && interstitialAd != null;
    }

    @Override
    public final void requestAd() {
        requestMainThread();
    }

    @Override
    public final void onRequestMainThread() {
        AdManagerInterstitialAd.load(((AppContextService) getContextService()).getContext(), getPlacementId(),
                AdRequestFactoryKt.createRequestBuilder(this).build(), new AdManagerLoadListener(this));
    }

    @Override
    public final void showAd(Activity activity) {
        if (interstitialAd == null) {
            onAdNotReadyToShow();
        } else {
            // A fresh listener per show receives both content events and paid events for this
            // display.
            callback = new AdManagerFullScreenListener(this);
            interstitialAd.setFullScreenContentCallback(callback);
            interstitialAd.setOnPaidEventListener(callback);
            interstitialAd.show(activity);
        }
    }
}
