/*
 * Loads and shows a DT Exchange rewarded video for AdAgent. requestAd builds a fullscreen unit
 * controller holding a video content controller. It registers this object for events, rewards and
 * request results, then starts the load from markup or the placement. A successful request reports
 * loaded, and failures go through reportLoadError. showAd shows through the spot's selected
 * controller only when the spot is ready. Impressions set the creative id, report shown and report
 * revenue. disposeAd destroys the spot and clears it.
 */
package com.velvovik.adapters.dtexchange

import android.app.Activity
import com.velvovik.mediation.AdAgent
import com.fyber.inneractive.sdk.external.ImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController
import com.fyber.inneractive.sdk.external.InneractiveUnitController

internal class FyberRewardedAd(id: String) : AdAgent(id), InneractiveAdSpot.RequestListener,
    InneractiveFullscreenAdEventsListenerWithImpressionData, InneractiveFullScreenAdRewardedListener {

    init {
        isWaitForPayments = true
    }

    // When set, the ad is loaded from this markup instead of a placement request
    private val markup: String? = null
    /**
     * Set in requestAd before the load starts and cleared only by disposeAd, so isAdCached depends
     * on it and not on the load result.
     */
    private var spot: InneractiveAdSpot? = null

    override fun disposeAd() {
        super.disposeAd()
        spot?.let {
            it.destroy()
            spot = null
        }
    }

    override fun isAdCached(): Boolean {
        return super.isAdCached() && spot != null
    }

    override fun requestAd() {
        val unitController = InneractiveFullscreenUnitController()
        val videoContentController = InneractiveFullscreenVideoContentController()
        unitController.addContentController(videoContentController)
        unitController.setEventsListener(this)
        unitController.setRewardedListener(this)
        val spot = InneractiveAdSpotManager.get().createSpot()
        // Stored before the load is started, so the field already holds this spot when request
        // callbacks run.
        this.spot = spot
        spot.addUnitController(unitController)
        spot.setRequestListener(this)
        if (markup != null) {
            spot.loadAd(markup)
        } else {
            spot.requestAd(InneractiveAdRequest(placementId))
        }
    }

    override fun showAd(activity: Activity) {
        // The selected controller is cast; a missing spot or another controller type gives null,
        // which leads to onAdNotReadyToShow.
        val unitController = spot?.selectedUnitController as? InneractiveFullscreenUnitController
        // spot is read again because it is a mutable property; the !! relies on the null check
        // just before it.
        if (unitController == null || spot == null || !spot!!.isReady) {
            onAdNotReadyToShow()
        } else {
            unitController.show(activity)
        }
    }

    override fun onAdImpression(spot: InneractiveAdSpot) {
    }

    override fun onAdImpression(spot: InneractiveAdSpot, data: ImpressionData) {
        // The creative id is set before onAdShown so it is available when the show is reported;
        // revenue is reported after that.
        creativeIdentifier = data.creativeId
        onAdShown()
        reportRevenue(data)
    }

    override fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot?) {
        // Success is reported without checking readiness; showAd checks isReady before showing.
        onAdLoaded()
    }

    override fun onInneractiveFailedAdRequest(spot: InneractiveAdSpot, error: InneractiveErrorCode?) {
        reportLoadError(error)
    }

    override fun onAdWillOpenExternalApp(spot: InneractiveAdSpot) {
    }

    override fun onAdEnteredErrorState(
        spot: InneractiveAdSpot,
        error: InneractiveUnitController.AdDisplayError?
    ) {
        // A null display error is replaced by a plain Exception so a show failure is still
        // reported.
        onAdFailedToShow(error ?: Exception())
    }

    override fun onAdWillCloseInternalBrowser(spot: InneractiveAdSpot) {
    }
}
