/*
 * Banner ad unit that builds an AdManagerAdView on the main thread, loads it, and exposes it as
 * the view. Load and click events come back through a kind-0 ForwardingAdListener, and paid events
 * through this object. disposeAd releases the view.
 */
package com.velvovik.adapters.admob

import android.graphics.Color
import android.view.View
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.BannerAgent
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdMobBannerAd(
    placementId: String
) : BannerAgent(placementId),
    OnPaidEventListener {

    @JvmField
    var adView: AdManagerAdView? = null

    init {
        // Waiting for payments is turned on only for placements that are not Ad Manager
        // placements.
        isWaitForPayments = !isAdManagerPlacement()
    }

    override val view: View?
        get() = adView

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(adView)
        adView = null
    }

    /**
     * Only a target that is an AdView gets destroy called here.
     */
    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is AdView) target.destroy()
    }

    override fun onRequestMainThread() {
        val activity = (contextService as AppContextService).getContext()
        val adView = AdManagerAdView(activity)
        adView.visibility = View.VISIBLE
        // If the view will not stay visible, the load fails before any request is sent.
        if (adView.visibility != View.VISIBLE) {
            return onAdFailedToLoad("Ad blocked by OS", 3, 360000)
        }
        adView.setBackgroundColor(Color.TRANSPARENT)
        // sizeId 1 selects LEADERBOARD and 2 selects MEDIUM_RECTANGLE; any other value falls back
        // to BANNER.
        when (sizeId) {
            1 -> {
                adView.setAdSize(AdSize.LEADERBOARD)
            }
            2 -> {
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            }
            else -> {
                adView.setAdSize(AdSize.BANNER)
            }
        }
        adView.adUnitId = placementId
        adView.adListener = ForwardingAdListener(this, 0)
        adView.onPaidEventListener = this
        // The view is stored before loadAd because the kind-0 listener reads adView's response id
        // when the ad loads.
        this.adView = adView
        adView.loadAd(createRequestBuilder().build())
    }

    override fun pause() {
        adView?.pause()
    }

    override fun resume() {
        adView?.resume()
    }

    override fun onPaidEvent(value: AdValue) {
        trackRevenue(value)
    }
}
