/*
 * Adapts a Vungle native ad to the mediation banner agent: requestAd builds a NativeAd, makes this
 * class its listener and loads it with the ad markup. When the matching ad reports loaded, the ad
 * is wrapped in VungleNativeAdContent after a short main-thread delay, and that content's
 * container becomes the agent's view. isAdCached also requires the content, and disposeAd hands it
 * to destroyMainThread before clearing all three fields, while onDestroyMainThread destroys a
 * content target. Clicks and impressions go to the base agent, and play failures take the same
 * path as load errors.
 */
package com.velvovik.adapters.vungle

import android.view.View
import com.velvovik.mediation.BannerAgent
import com.velvovik.sdk.base.SdkExecutor
import com.vungle.ads.BaseAd
import com.vungle.ads.NativeAd
import com.vungle.ads.NativeAdListener
import com.vungle.ads.VungleError
import utils.AdErrors

internal class VungleNativeAd(
    placementId: String,
    private val adMarkup: String
) : BannerAgent(placementId), NativeAdListener {

    var nativeAd: NativeAd? = null
    var content: VungleNativeAdContent? = null
    var adView: View? = null

    override val view: View?
        get() = adView

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(content)
        content = null
        nativeAd = null
        adView = null
    }

    override fun isAdCached(): Boolean {
        return super.isAdCached() && content != null
    }

    override fun onAdClicked(baseAd: BaseAd) {
        onAdClicked()
    }

    override fun onAdEnd(baseAd: BaseAd) {}

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        AdErrors.handleLoadError(this, adError)
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        onAdFailedToLoad(baseAd, adError)
    }

    override fun onAdImpression(baseAd: BaseAd) {
        onAdRevenuePaid()
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {}

    override fun onAdLoaded(baseAd: BaseAd) {
        // Callbacks from any NativeAd other than the one currently held are ignored.
        if (nativeAd != baseAd) return
        creativeIdentifier = baseAd.creativeId
        SdkExecutor.postOnMainDelayed(10) {
            // Read again after the delay because disposeAd may have set nativeAd to null in
            // between, in which case no content is built.
            val ad = nativeAd
            if (ad != null) {
                // The content binds into the container that becomes the view; createContainer
                // reports the load.
                val content = VungleNativeAdContent(ad)
                this.content = content
                adView = content.createContainer(this, size)
            }
        }
    }

    override fun onAdStart(baseAd: BaseAd) {}

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is VungleNativeAdContent) {
            target.destroy()
        }
    }

    override fun requestAd() {
        val activity = findActivity()
        val ad = NativeAd(activity, placementId)
        // The listener is attached before load so the load callbacks reach this agent.
        ad.adListener = this
        ad.setAdOptionsPosition(1)
        ad.load(adMarkup)
        nativeAd = ad
    }

}
