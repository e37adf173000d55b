/*
 * Loads a Yandex native ad for the mediation banner agent. requestAd routes through
 * requestMainThread, and onRequestMainThread starts a NativeAdLoader with automatic image loading
 * and this class as the load listener. On load, this class also becomes the ad's event listener so
 * that impressions reach YandexAdUtils. After a short main-thread delay the ad is wrapped in
 * YandexNativeAdData, and that data's container becomes the view. disposeAd only clears the view.
 */
package com.velvovik.adapters.yandex

import android.view.View
import com.velvovik.mediation.BannerAgent
import com.velvovik.sdk.base.SdkExecutor
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration

internal class YandexNativeAd(
    placement: String
) : BannerAgent(placement), NativeAdLoadListener, NativeAdEventListener {

    override var view: View? = null

    init {
        isWaitForPayments = true
    }

    override fun disposeAd() {
        super.disposeAd()
        view = null
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        val request = NativeAdRequestConfiguration.Builder(placementId)
            .setShouldLoadImagesAutomatically(true)
            .build()

        // The loader is a local value, so only the listener ties its result back to this agent.
        val loader = NativeAdLoader(context)
        loader.setNativeAdLoadListener(this)
        loader.loadAd(request)
    }

    override fun onAdLoaded(nativeAd: NativeAd) {
        nativeAd.setNativeAdEventListener(this)
        // Captured before posting so the delayed block uses this same context.
        val context = context
        SdkExecutor.postOnMainDelayed(10) {
            // The data binds into the container that becomes the view; createContainer reports
            // the load.
            view = YandexNativeAdData(nativeAd, context).createContainer(this, size)
        }
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        YandexAdUtils.handleLoadError(this, error)
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    override fun onImpression(data: ImpressionData?) {
        YandexAdUtils.handleImpression(this, data)
    }

}
