/*
 * Loads and shows a Pangle interstitial through the AdAgent base. The loaded ad lives in ad and is
 * reached through the PangleAdHolder accessors, while TextLayoutUtils decides whether a load
 * counts and handles load errors. showAd attaches this object as the interaction listener just
 * before show(). Disposal drops the reference so the agent no longer reports a cached ad.
 */
package com.velvovik.adapters.pangle

import android.app.Activity

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.velvovik.mediation.AdAgent
import layout.TextLayoutUtils

class PangleInterstitialAd(slotId: String) : AdAgent(slotId),
    PAGInterstitialAdLoadListener, PAGInterstitialAdInteractionListener,
    PangleAdHolder {
    var ad: PangleAd? = null

    override fun getLoadedAd(): PangleAd? {
        return ad
    }

    override fun setLoadedAd(ad: PangleAd?) {
        this.ad = ad
    }

    override fun requestAd() {
        val request = PAGInterstitialRequest()
        PAGInterstitialAd.loadAd(placementId, request, this)
    }

    override fun onAdLoaded(ad: PAGInterstitialAd?) {
        if (TextLayoutUtils.onMainAdLoaded(this, ad)) {
            onAdLoaded()
        }
    }

    override fun onError(code: Int, message: String?) {
        TextLayoutUtils.onLoadError(this, code, message)
    }

    override fun isAdCached(): Boolean {
        // Needs both the base cached state and a stored ad, so a disposed agent reports false.
        return super.isAdCached() && ad != null
    }

    override fun showAd(activity: Activity) {
        // A missing ad, or a held ad that is not a PAGInterstitialAd, reports not-ready instead of
        // showing.
        val full = ad as? PAGInterstitialAd
        if (full == null) {
            onAdNotReadyToShow()
            return
        }
        // The interaction listener is attached at show time, not at load time.
        full.setAdInteractionListener(this)
        full.show(activity)
    }

    override fun disposeAd() {
        super.disposeAd()
        ad = null
    }

}
