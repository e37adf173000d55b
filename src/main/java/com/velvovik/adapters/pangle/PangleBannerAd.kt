/*
 * Loads a Pangle banner in one of three fixed sizes and exposes its view to the BannerAgent base.
 * A load counts only when TextLayoutUtils.onMainAdLoaded approves it, and only then is the
 * interaction listener attached and onAdLoaded reported. Load errors are forwarded to
 * TextLayoutUtils.onLoadError. On disposal the banner goes through destroyMainThread, whose
 * override destroys it.
 */
package com.velvovik.adapters.pangle

import android.view.View

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.velvovik.mediation.BannerAgent
import layout.TextLayoutUtils

class PangleBannerAd(slotId: String) : BannerAgent(slotId),
    PAGBannerAdLoadListener, PAGBannerAdInteractionListener,
    PangleAdHolder {

    var ad: PangleAd? = null

    override fun getLoadedAd(): PangleAd? {
        return ad
    }

    override fun setLoadedAd(ad: PangleAd?) {
        this.ad = ad
    }

    override fun requestAd() {
        // sizeId 1 selects 728x90, 2 selects 300x250, and any other value falls back to 320x50.
        val size = when (sizeId) {
            1 -> PAGBannerSize.BANNER_W_728_H_90
            2 -> PAGBannerSize.BANNER_W_300_H_250
            else -> PAGBannerSize.BANNER_W_320_H_50
        }
        val request = PAGBannerRequest(size)
        PAGBannerAd.loadAd(placementId, request, this)
    }

    override fun onAdLoaded(ad: PAGBannerAd?) {
        if (TextLayoutUtils.onMainAdLoaded(this, ad)) {
            ad?.setAdInteractionListener(this)
            onAdLoaded()
        }
    }

    override fun onAdShowed() {
    }

    override fun onAdDismissed() {
    }

    override fun onError(code: Int, message: String?) {
        TextLayoutUtils.onLoadError(this, code, message)
    }

    override val view: View? get() {
        // Returns null until ad holds a PAGBannerAd, and again once disposal clears it.
        return (ad as? PAGBannerAd)?.bannerView
    }

    override fun disposeAd() {
        super.disposeAd()
        // The banner is passed to destroyMainThread before the field is cleared, so
        // onDestroyMainThread still receives it.
        destroyMainThread(ad)
        ad = null
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        // Only PAGBannerAd targets are destroyed here; anything else is left to the base class.
        if (target is PAGBannerAd) {
            target.destroy()
        }
    }
}
