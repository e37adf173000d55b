/*
 * Adapts a Bigo rewarded video ad to the AdAgent lifecycle. requestAd builds a loader with this
 * object as load listener, and the result comes back through onAdLoaded, which keeps the ad in
 * loadedAd, or through onError. showAd plays the ad only when it is a RewardVideoAd that has not
 * expired. It registers this object for interaction callbacks first, so display errors reach
 * onAdError. disposeAd passes the ad to destroyMainThread and drops the reference, and
 * onDestroyMainThread destroys any Ad target it receives.
 */
package com.velvovik.adapters.bigo

import android.app.Activity
import com.velvovik.mediation.AdAgent
import org.json.JSONException
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.RewardAdInteractionListener
import sg.bigo.ads.api.RewardVideoAd
import sg.bigo.ads.api.RewardVideoAdLoader
import sg.bigo.ads.api.RewardVideoAdRequest

internal class BigoRewardedAd(id: String) : AdAgent(id), AdLoadListener<Ad>, RewardAdInteractionListener,
    AdProvider {

    init {
        isWaitForPayments = true
    }

    private var loadedAd: Ad? = null

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(loadedAd)
        loadedAd = null
    }

    override fun isAdCached(): Boolean {
        // Cached only while the base agent agrees and an ad is held, so a disposed agent reports
        // false.
        return super.isAdCached() && loadedAd != null
    }

    @Throws(JSONException::class)
    override fun requestAd() {
        RewardVideoAdLoader.Builder()
            .withAdLoadListener(this)
            .withExt(com.bumptech.glide.BigoAdUtils.mediationExt())
            .build()
            .loadAd(
                RewardVideoAdRequest.Builder()
                    .withSlotId(placementId)
                    .build()
            )
    }

    override fun onAdLoaded(ad: Ad) {
        // The cast throws ClassCastException if the loader delivers another Ad type. The creative
        // id is stored before onAdLoaded() so it is already set when the load is reported.
        ad as RewardVideoAd
        creativeIdentifier = ad.creativeId
        loadedAd = ad
        onAdLoaded()
    }

    override fun onError(error: AdError) {
        com.bumptech.glide.BigoAdUtils.onLoadError(this, error)
    }

    override fun showAd(activity: Activity) {
        val ad = loadedAd as? RewardVideoAd
        // An expired ad is not shown: onAdNotReadyToShow is reported instead and loadedAd is left
        // as it is.
        if (ad == null || ad.isExpired) {
            onAdNotReadyToShow()
        } else {
            // The listener is set before show so that callbacks raised by the show reach this
            // object.
            ad.setAdInteractionListener(this)
            ad.show(activity)
        }
    }

    override fun getAd(): Ad? {
        return loadedAd
    }

    override fun onAdError(error: AdError) {
        onAdFailedToShow(
            if (error.code == 1003) Error(error.message)
            else Exception(error.message)
        )
    }

    override fun onDestroyMainThread(target: Any) {
        if (target is Ad) {
            target.destroy()
        }
    }
}
