/*
 * Loads and shows a Pangle rewarded ad through the AdAgent base, following the same holder, load
 * and error path as the interstitial agent. showAd falls back to onAdNotReadyToShow when no
 * PAGRewardedAd is held, and otherwise attaches this object as the interaction listener before
 * show(). Reward failures reported by Pangle are dropped, and disposal clears the stored ad so
 * isAdCached turns false.
 */
package com.velvovik.adapters.pangle

import android.app.Activity

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.velvovik.mediation.AdAgent
import layout.TextLayoutUtils

class PangleRewardedAd(slotId: String) : AdAgent(slotId),
    PAGRewardedAdLoadListener, PAGRewardedAdInteractionListener,
    PangleAdHolder {

    var ad: PangleAd? = null

    override fun getLoadedAd(): PangleAd? {
        return ad
    }

    override fun setLoadedAd(ad: PangleAd?) {
        this.ad = ad
    }
    
    override fun requestAd() {
        val request = PAGRewardedRequest()
        // The request carries no options; the placement id comes from the base agent.
        PAGRewardedAd.loadAd(placementId, request, this)
    }

    override fun onAdLoaded(ad: PAGRewardedAd?) {
        if (TextLayoutUtils.onMainAdLoaded(this, ad)) {
            onAdLoaded()
        }
    }

    override fun onError(code: Int, message: String?) {
        TextLayoutUtils.onLoadError(this, code, message)
    }

    override fun isAdCached(): Boolean {
        // Both the base cached state and a stored ad are required, so the flag drops once
        // disposeAd clears ad.
        return super.isAdCached() && ad != null
    }

    override fun onUserEarnedRewardFail(code: Int, message: String?) {
        // Ignored
    }
    
    override fun showAd(activity: Activity) {
        // A held ad that is not a PAGRewardedAd is treated the same as no ad.
        val rewarded = ad as? PAGRewardedAd
        if (rewarded == null) {
            onAdNotReadyToShow()
            return
        }
        rewarded.setAdInteractionListener(this)
        rewarded.show(activity)
    }

    override fun disposeAd() {
        super.disposeAd()
        ad = null
    }

}
