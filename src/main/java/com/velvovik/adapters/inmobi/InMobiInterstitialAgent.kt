/*
 * Drives an InMobi interstitial. The interstitial is created lazily with an activity and privacy
 * extras by either preload or onRequestMainThread, and both paths share one listener that carries
 * the optional bid agent. Showing requires isReady. Cache status requires both the base state and
 * an existing instance. Disposal only clears the reference.
 */
package com.velvovik.adapters.inmobi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.velvovik.mediation.AdAgent
import com.inmobi.ads.InMobiInterstitial

@SuppressLint("MissingPermission")
internal class InMobiInterstitialAgent(
    private val placement: Long,
    bidAgent: InMobiBidAgent?
) : AdAgent(placement.toString()), InMobiAgent {

    private var interstitial: InMobiInterstitial? = null
    private val listener = InMobiInterstitialListener(this, bidAgent)

    override fun onRequestMainThread() {
        val ad = interstitial ?: InMobiInterstitial(
            findActivity(),
            placement,
            listener
        ).also {
            it.setExtras(privacySettings.privacyExtras())
            interstitial = it
        }

        // Bidding loads the ad that was preloaded for the bid
        if (listener.bidAgent != null)
            ad.preloadManager.load()
        else ad.load()
    }

    override fun preload(context: Context, bidAgent: InMobiBidAgent?) {
        val ad = interstitial ?: InMobiInterstitial(
            context as? Activity ?: findActivity(),
            placement,
            listener
        ).also {
            it.setExtras(privacySettings.privacyExtras())
            interstitial = it
        }
        ad.preloadManager.preload()
    }

    override fun showAd(activity: Activity) {
        val ad = interstitial
        // A missing or not-ready ad is reported through onAdNotReadyToShow instead of being shown.
        if (ad != null && ad.isReady) {
            ad.show()
        } else onAdNotReadyToShow()
    }

    override fun isAdCached(): Boolean {
        // After disposeAd the agent never reports a cached ad, whatever the base state says.
        return super.isAdCached() && interstitial != null
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun disposeAd() {
        super.disposeAd()
        interstitial = null
    }

    init {
        isShowWithoutNetwork = false
    }
}
