/*
 * Loads a Pangle native ad and hands the bind step to PangleBindOrIpLookup. Once
 * TextLayoutUtils.onMainAdLoaded accepts a load, the agent schedules that task with itself and
 * kind 15 on the main thread 10 ms later, and it does not call onAdLoaded itself. The agent also
 * serves as the interaction listener that PangleNativeAdData passes to Pangle, though its shown
 * show and dismiss callbacks do nothing.
 */
package com.velvovik.adapters.pangle

import android.view.View

import androidx.activity.PangleBindOrIpLookup

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.velvovik.mediation.BannerAgent
import com.velvovik.sdk.base.SdkExecutor
import layout.TextLayoutUtils

/**
 * Native ad agent whose view is assigned later, when PangleBindOrIpLookup kind 15 binds its
 * content.
 */
class PangleNativeAd(slotId: String) : BannerAgent(slotId),
    PAGNativeAdLoadListener, PAGNativeAdInteractionListener,
    PangleAdHolder {

    override var view: View? = null
    var ad: PangleAd? = null

    override fun getLoadedAd(): PangleAd? {
        return ad
    }

    override fun setLoadedAd(ad: PangleAd?) {
        this.ad = ad
    }

    override fun requestAd() {
        val request = PAGNativeRequest()
        // A native request carries no size, unlike the banner request.
        PAGNativeAd.loadAd(placementId, request, this)
    }

    override fun onAdLoaded(ad: PAGNativeAd?) {
        if (TextLayoutUtils.onMainAdLoaded(this, ad)) {
            // The bind runs 10 ms later on the main thread instead of inline inside the SDK load
            // callback.
            SdkExecutor.postOnMainDelayed(10, PangleBindOrIpLookup(this, 15))
        }
    }

    override fun onAdShowed() {
    }

    override fun onAdDismissed() {
    }

    override fun onError(code: Int, message: String?) {
        // Load errors go down the same TextLayoutUtils path as in the other Pangle agents.
        TextLayoutUtils.onLoadError(this, code, message)
    }

    override fun disposeAd() {
        super.disposeAd()
        // Both the view and the ad are cleared, so view is null after disposal.
        view = null
        ad = null
    }

}
