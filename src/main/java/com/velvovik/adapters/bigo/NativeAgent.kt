/*
 * Loads a Bigo native ad and renders it as a banner-style view for the mediation banner agent. The
 * loader's onAdLoaded stores the ad and posts AdLoadedTask with a delay of 10 through
 * SdkExecutor.postOnMainDelayed. That task runs load, which wraps the ad in NativeAdData, renders
 * it at the slot size, and only then signals onAdLoaded. If rendering throws or yields no view,
 * the load fails instead. disposeAd hands the rendered data to destroyMainThread and clears the
 * ad, the view and the data.
 */
package com.velvovik.adapters.bigo

import android.view.View
import com.bumptech.glide.BigoAdUtils
import com.velvovik.mediation.BannerAgent as BannerAdAgent
import com.velvovik.sdk.base.SdkExecutor
import com.velvovik.sdk.nativead.NativeAdResult
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.NativeAd
import sg.bigo.ads.api.NativeAdLoader
import sg.bigo.ads.api.NativeAdRequest

internal class NativeAgent(placementId: String) : BannerAdAgent(placementId), AdProvider,
    AdLoadListener<NativeAd>, AdInteractionListener {

    private var ad: Ad? = null
    private var adView: View? = null
    private var adData: NativeAdData? = null

    init {
        isWaitForPayments = true
    }

    override fun getAd(): Ad? {
        return ad
    }

    override val view: View? get() {
        return adView
    }

    override fun requestAd() {
        val request = NativeAdRequest.Builder()
            .withSlotId(placementId)
            .build()
        val ext = BigoAdUtils.mediationExt()
        NativeAdLoader.Builder()
            .withAdLoadListener(this)
            .withExt(ext)
            .build()
            .loadAd(request)
    }

    override fun onAdLoaded(nativeAd: NativeAd) {
        creativeIdentifier = nativeAd.creativeId
        ad = nativeAd
        nativeAd.setAdInteractionListener(this)
        // Load success is not signalled here; it waits until load has produced a view.
        SdkExecutor.postOnMainDelayed(10, AdLoadedTask(this))
    }

    private fun load() {
        val nativeAd = ad as NativeAd
        val data = NativeAdData(nativeAd)
        try {
            data.render(context, size)
            adView = data.adView
            if (adView == null) {
                // The half-built data is handed for destruction before the failure is reported.
                destroyMainThread(data)
                onAdFailedToLoad("Failed to create ad view", 0)
                return
            }
        } catch (e: Throwable) {
            destroyMainThread(data)
            onAdFailedToLoad(e.toString(), 0)
            return
        }
        // adData is set only after a successful render, so disposeAd destroys only fully rendered
        // data.
        adData = data
        onAdLoaded()
    }

    override fun onAdError(error: AdError) = BigoAdUtils.onLoadError(this, error)

    override fun onAdOpened() {

    }

    override fun onError(error: AdError) {
        BigoAdUtils.onLoadError(this, error)
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(adData)
        adData = null
        adView = null
        ad = null
    }

    override fun onDestroyMainThread(obj: Any) {
        (obj as? NativeAdResult)?.destroy()
    }

    /**
     * Wraps the agent so the private load can run as a posted Runnable.
     */
    private class AdLoadedTask(private val target: NativeAgent) : Runnable {
        override fun run() = target.load()
    }
}
