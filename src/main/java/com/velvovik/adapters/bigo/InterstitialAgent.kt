/*
 * Loads and shows a Bigo interstitial for the mediation layer. requestAd starts the Bigo loader
 * with this object as load listener, and onAdLoaded stores the ad and signals the base class.
 * showAd attaches the interaction listener only at show time and refuses a missing or expired ad.
 * disposeAd hands the ad to destroyMainThread and then clears it.
 */
package com.velvovik.adapters.bigo

import android.app.Activity
import com.bumptech.glide.BigoAdUtils
import com.velvovik.mediation.AdAgent
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader
import sg.bigo.ads.api.InterstitialAdRequest

internal class InterstitialAgent(placementId: String) : AdAgent(placementId), AdLoadListener<InterstitialAd>,
    AdInteractionListener, AdProvider {

    private var ad: Ad? = null

    init {
        isWaitForPayments = true
    }

    override fun getAd(): Ad? {
        return ad
    }

    override fun requestAd() {
        val request = InterstitialAdRequest.Builder()
            .withSlotId(placementId)
            .build()
        val ext = BigoAdUtils.mediationExt()
        InterstitialAdLoader.Builder()
            .withAdLoadListener(this)
            .withExt(ext)
            .build()
            .loadAd(request)
    }

    override fun isAdCached(): Boolean {
        // Both the base state and a held ad are required.
        return super.isAdCached() && ad != null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        creativeIdentifier = interstitialAd.creativeId
        ad = interstitialAd
        onAdLoaded()
    }

    override fun showAd(activity: Activity) {
        val interstitialAd = ad as? InterstitialAd
        // An expired ad is reported as not ready rather than shown.
        if (interstitialAd == null || interstitialAd.isExpired) {
            onAdNotReadyToShow()
        } else {
            interstitialAd.setAdInteractionListener(this)
            interstitialAd.show(activity)
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(ad)
        ad = null
    }

    override fun onAdError(error: AdError) {
        // Show errors with code 1003 are wrapped in Error and all others in Exception; both go to
        // onAdFailedToShow.
        onAdFailedToShow(if (error.code == 1003) Error(error.message) else Exception(error.message))
    }

    override fun onError(error: AdError) {
        // Load failures arrive here, apart from the show failures handled in onAdError.
        BigoAdUtils.onLoadError(this, error)
    }

    override fun onDestroyMainThread(obj: Any) {
        (obj as? Ad)?.destroy()
    }
}
