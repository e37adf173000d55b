/*
 * Banner-slot agent that loads one native ad through AdLoader, with its AdMobListener serving as
 * both the native-ad and the ad listener. The delivered wrapper is turned into a container view
 * sized for this slot, and view exposes that container. disposeAd and onDestroyMainThread release
 * the wrapper.
 */
package com.velvovik.adapters.admob

import android.view.View
import com.velvovik.mediation.BannerAgent
import com.velvovik.sdk.nativead.NativeAdResult
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdMobNativeAgent(placementId: String) : BannerAgent(placementId) {

    val listener = AdMobListener(this)
    var nativeAd: AdMobNativeAd? = null
    var adView: View? = null

    init {
        // Payments are awaited only for placement ids without a '/', which isAdManagerPlacement
        // uses to tell Ad Manager ids apart.
        isWaitForPayments = !isAdManagerPlacement()
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(nativeAd)
        nativeAd = null
        adView = null
    }

    override fun onNativeAdLoaded(ad: NativeAdResult) {
        ad as AdMobNativeAd
        // If no container is built, adView becomes null and the new ad is not kept in nativeAd.
        adView = ad.createContainer(this, size)
        if (adView != null) {
            this.nativeAd = ad
        }
    }

    override fun onRequestMainThread() {
        val videoOption = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val options = NativeAdOptions.Builder()
            .setVideoOptions(videoOption)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            .setRequestMultipleImages(sizeId == 2)
        AdLoader.Builder(context, placementId)
            .withNativeAdOptions(options.build())
            .forNativeAd(listener)
            .withAdListener(listener)
            .build()
            .loadAd(createRequestBuilder().build() as AdRequest)
    }

    override val view: View?
        get() = adView

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is AdMobNativeAd) {
            target.destroy()
        }
    }
}
