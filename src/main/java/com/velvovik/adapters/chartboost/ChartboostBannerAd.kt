/*
 * Adapts a Chartboost banner to BannerAgent, sizing it from sizeId and returning it as the view.
 * requestAd builds the banner with this object as callback. It then either reports loaded at once
 * or starts cache(), whose result onAdLoaded(event, error) forwards to reportCacheError. create
 * marks a cache request and shows the banner. impressionComplete clears the SDK cache only after
 * such a mark, then resets the mark. disposeAd passes the banner to destroyMainThread, clears the
 * cache and drops the reference, and onDestroyMainThread detaches a Banner target.
 */
package com.velvovik.adapters.chartboost

import android.view.View
import com.chartboost.sdk.Mediation
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.velvovik.mediation.BannerAgent

internal class ChartboostBannerAd(id: String, private val mediation: Mediation) :
    BannerAgent(id), BannerCallback {

    private var banner: Banner? = null
    /**
     * Set by create and reset by impressionComplete, so clearCache runs at most once per create
     * call.
     */
    private var cacheRequested = false

    override fun create() {
        cacheRequested = true
        // Before requestAd has built a banner this show does nothing, but the flag is still set.
        banner?.show()
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(banner)
        // Runs before banner is nulled so that clearCache can still reach the banner.
        impressionComplete()
        banner = null
    }

    override fun impressionComplete() {
        if (cacheRequested) {
            cacheRequested = false
            banner?.clearCache()
        }
    }

    override fun requestAd() {
        // Built with the application context; sizeId 1 selects LEADERBOARD, 2 selects MEDIUM, and
        // any other value selects STANDARD.
        val banner = Banner(
            context.applicationContext,
            placementId,
            when (sizeId) {
                1 -> Banner.BannerSize.LEADERBOARD
                2 -> Banner.BannerSize.MEDIUM
                else -> Banner.BannerSize.STANDARD
            },
            this,
            mediation
        )
        this.banner = banner
        // An already cached banner reports loaded at once; otherwise the result arrives through
        // onAdLoaded(event, error).
        if (banner.isCached()) {
            onAdLoaded()
        } else {
            banner.cache()
        }
    }

    override val view: View?
        get() = banner

    override fun onAdClicked(event: ClickEvent, error: ClickError?) {
        if (error == null) {
            onAdClicked()
        } else {
            warning("Ad Click failed: ${error.code.name}")
        }
    }

    override fun onAdLoaded(event: CacheEvent, error: CacheError?) {
        // The creative id is taken from the event even when caching failed.
        creativeIdentifier = event.adID
        reportCacheError(error)
    }

    override fun onAdRequestedToShow(event: ShowEvent) {
    }

    override fun onAdShown(event: ShowEvent, error: ShowError?) {
        if (error != null) {
            // Show failures are only logged; no failure callback is reported for a banner.
            warning("Show failed: ${error.code.name}")
        }
    }

    override fun onDestroyMainThread(target: Any) {
        // The base handling runs first, then a Banner target is detached from its parent.
        super.onDestroyMainThread(target)
        if (target is Banner) {
            target.detach()
        }
    }

    override fun onImpressionRecorded(event: ImpressionEvent) {
        // Impressions only update the creative id; no shown event is reported here.
        creativeIdentifier = event.adID
    }
}
