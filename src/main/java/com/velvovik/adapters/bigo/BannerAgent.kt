/*
 * Loads a Bigo banner for the mediation banner agent, picking the Bigo ad size from the slot
 * height, and exposes the loaded ad through AdProvider and its view through the view property. The
 * Bigo loader calls back onAdLoaded, which stores the ad and view before signalling the base
 * class. Load and interaction errors both go to BigoAdUtils.onLoadError. resume turns an expired
 * ad into a failed load, and disposeAd schedules destruction and then clears both fields.
 */
package com.velvovik.adapters.bigo

import android.view.View
import com.bumptech.glide.BigoAdUtils
import com.velvovik.mediation.BannerAgent as BannerAdAgent
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.AdSize
import sg.bigo.ads.api.BannerAd
import sg.bigo.ads.api.BannerAdLoader
import sg.bigo.ads.api.BannerAdRequest

internal class BannerAgent(placementId: String) : BannerAdAgent(placementId), AdProvider,
    AdLoadListener<BannerAd>, AdInteractionListener {

    private var ad: Ad? = null
    private var adView: View? = null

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
        val request = BannerAdRequest.Builder()
            .withSlotId(placementId)
            .withAdSizes(
                when {
                    // The checks run from MEDIUM_RECTANGLE down, so the first size whose height
                    // the slot reaches wins; any slot shorter than LARGE_BANNER gets BANNER.
                    size.height >= AdSize.MEDIUM_RECTANGLE.height -> AdSize.MEDIUM_RECTANGLE
                    size.height >= AdSize.LARGE_BANNER.height -> AdSize.LARGE_BANNER
                    else -> AdSize.BANNER
                }
            )
            .build()
        val ext = BigoAdUtils.mediationExt()
        BannerAdLoader.Builder()
            .withAdLoadListener(this)
            .withExt(ext)
            .build()
            .loadAd(request)
    }

    override fun resume() {
        // With no ad loaded the comparison is false, so resume does nothing before a load.
        if (ad?.isExpired == true) {
            onAdFailedToLoad("Ad is expired", ERROR_IGNORED)
        }
    }

    override fun onAdLoaded(bannerAd: BannerAd) {
        val view = bannerAd.adView()
        view.layoutParams = createLayoutParams()
        creativeIdentifier = bannerAd.creativeId
        // The ad and view are stored before onAdLoaded so base-class code reading getAd or view
        // sees them.
        ad = bannerAd
        adView = view
        // Interaction errors then arrive in onAdError and are reported the same way as load errors
        // in onError.
        bannerAd.setAdInteractionListener(this)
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
        // Destruction is handed to the main thread; the fields are cleared right away so getAd and
        // view return null afterwards.
        destroyMainThread(ad)
        ad = null
        adView = null
    }

    /**
     * Receives the ad passed in disposeAd; any value that is not an Ad is ignored.
     */
    override fun onDestroyMainThread(obj: Any) {
        (obj as? Ad)?.destroy()
    }
}
