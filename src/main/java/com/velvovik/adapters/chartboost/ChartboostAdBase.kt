/*
 * Shared base for full-screen Chartboost ads, with subclasses supplying the ad through createAd.
 * requestAd creates the ad and keeps it in loadedAd. It then either reports loaded at once or
 * starts cache(), whose result returns through onAdLoaded(event, error) and reportCacheError.
 * showAd calls show only on a cached ad. The impression callback then records the creative id and
 * reports shown, and a dismiss reports closed. disposeAd clears the SDK cache and drops the
 * reference, which also makes isAdCached false.
 */
package com.velvovik.adapters.chartboost

import android.app.Activity
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.DismissibleAdCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.velvovik.mediation.AdAgent

internal abstract class ChartboostAdBase(id: String) : AdAgent(id), DismissibleAdCallback {

    protected var loadedAd: Ad? = null

    override fun disposeAd() {
        super.disposeAd()
        loadedAd?.clearCache()
        loadedAd = null
    }

    /**
     * Each requestAd calls this for a new ad; the callback given to that ad decides whether the
     * overrides below receive its events.
     */
    protected abstract fun createAd(): Ad

    override fun isAdCached(): Boolean {
        return super.isAdCached() && loadedAd != null
    }

    override fun onAdClicked(event: ClickEvent, error: ClickError?) {
        // A click that carries an error is only logged as a warning and is not reported as a
        // click.
        if (error == null) {
            onAdClicked()
        } else {
            warning("Ad click failed: ${error.code.name}")
        }
    }

    override fun onAdDismiss(event: DismissEvent) {
        onAdClosed()
    }

    override fun onAdLoaded(event: CacheEvent, error: CacheError?) {
        reportCacheError(error)
    }

    override fun onAdRequestedToShow(event: ShowEvent) {
    }

    override fun onAdShown(event: ShowEvent, error: ShowError?) {
        // A show without error reports nothing here, because onAdShown() waits for
        // onImpressionRecorded. Internet loss becomes an Error, and other codes become an
        // Exception carrying the SDK's cause.
        if (error != null) {
            onAdFailedToShow(
                if (error.code == ShowError.Code.INTERNET_UNAVAILABLE) Error(error.toString())
                else Exception(error.code.name, error.exception)
            )
        }
    }

    override fun onImpressionRecorded(event: ImpressionEvent) {
        creativeIdentifier = event.adID
        onAdShown()
    }

    override fun requestAd() {
        val ad = createAd()
        // Stored before caching so that isAdCached and showAd see the ad once the load is
        // reported.
        loadedAd = ad
        // An ad already cached reports loaded at once.
        if (ad.isCached()) {
            onAdLoaded()
        } else {
            ad.cache()
        }
    }

    override fun showAd(activity: Activity) {
        val ad = loadedAd
        if (ad == null || !ad.isCached()) {
            onAdNotReadyToShow()
        } else {
            ad.show()
        }
    }
}
