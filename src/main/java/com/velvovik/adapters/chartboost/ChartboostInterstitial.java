/*
 * Supplies the Chartboost base with an interstitial for this placement, passing itself as the
 * interstitial callback and the mediation descriptor given at construction.
 */
package com.velvovik.adapters.chartboost;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;

public final class ChartboostInterstitial extends ChartboostAdBase implements InterstitialCallback {

    public final Mediation mediation;

    public ChartboostInterstitial(String placementId, Mediation mediation) {
        super(placementId);
        this.mediation = mediation;
    }

    @Override
    public final Ad createAd() {
        return new Interstitial(getPlacementId(), this, mediation);
    }
}
