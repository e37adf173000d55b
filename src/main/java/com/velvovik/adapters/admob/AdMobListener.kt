/*
 * Forwards Google Mobile Ads callbacks for clicks, load failures, native loads and paid events to
 * one AdAgent. A loaded native ad is wrapped in AdMobNativeAd and handed to the agent on the main
 * thread after a 10 ms delay.
 */
package com.velvovik.adapters.admob

import com.velvovik.mediation.AdAgent
import com.velvovik.sdk.base.SdkExecutor
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

class AdMobListener(
    val agent: AdAgent
) : AdListener(),
    NativeAd.OnNativeAdLoadedListener,
    OnPaidEventListener {

    override fun onAdClicked() {
        agent.onAdClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        agent.handleLoadError(error)
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        // This object is registered as the paid-event listener before the wrapper is handed over,
        // so paid events for this ad reach trackRevenue.
        ad.setOnPaidEventListener(this)
        SdkExecutor.postOnMainDelayed(10) {
            agent.onNativeAdLoaded(AdMobNativeAd(ad))
        }
    }

    override fun onPaidEvent(value: AdValue) {
        agent.trackRevenue(value)
    }
}
