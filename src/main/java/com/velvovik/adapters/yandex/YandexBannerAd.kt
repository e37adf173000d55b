/*
 * Shows a Yandex inline banner through the mediation banner agent. onRequestMainThread destroys
 * any earlier BannerAdView, then creates a new one sized to the agent's size, makes this class its
 * event listener and loads a request that carries the shared parameters. Load errors and
 * impressions go through YandexAdUtils. disposeAd hands the view to destroyMainThread, and
 * onDestroyMainThread detaches the listener before destroying a BannerAdView target.
 */
package com.velvovik.adapters.yandex

import android.view.View
import com.velvovik.mediation.BannerAgent
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

internal class YandexBannerAd(
    placementId: String
) : BannerAgent(placementId), BannerAdEventListener {

    @JvmField
    var bannerView: BannerAdView? = null

    override val view: View?
        get() = bannerView

    init {
        isWaitForPayments = true
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(bannerView)
        bannerView = null
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        YandexAdUtils.handleLoadError(this, error)
    }

    override fun onAdLoaded() {
        // The layout is set again before the base agent is told of the load.
        bannerView?.layoutParams = createAdaptiveLayout()
        super.onAdLoaded()
    }

    override fun onImpression(data: ImpressionData?) {
        YandexAdUtils.handleImpression(this, data)
    }

    override fun onRequestMainThread() {
        bannerView?.apply {
            // Detaching the listener first keeps the old view's callbacks away from this agent. A
            // failing destroy is logged rather than rethrown.
            try {
                setBannerAdEventListener(null)
                destroy()
            } catch (e: Throwable) {
                warning("Destroy view: $e")
            }
        }
        bannerView = null

        val context = context
        val view = BannerAdView(context)
        view.visibility = View.VISIBLE
        // If the view will not become visible, the request fails with an Error before the view is
        // kept.
        if (view.visibility != View.VISIBLE) {
            throw Error("Ad blocked by OS")
        }
        // Stored before loading so that onAdLoaded can set its layout.
        bannerView = view
        view.setAdUnitId(placementId)
        view.setAdSize(BannerAdSize.inlineSize(context, size.width, size.height))
        view.setBannerAdEventListener(this)
        view.layoutParams = createAdaptiveLayout()
        val request = AdRequest.Builder().apply {
            setParameters(YandexAdUtils.getRequestParameters())
        }.build()
        view.loadAd(request)
    }

    override fun onReturnedToApplication() {
    }

    override fun onLeftApplication() {
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is BannerAdView) {
            target.setBannerAdEventListener(null)
            target.destroy()
        }
    }
}
