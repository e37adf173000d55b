/*
 * Loads a DT Exchange banner and exposes it as a view for BannerAgent. requestAd builds a view
 * unit controller and a spot, with this object as events and request listener, then loads from
 * markup or requests the placement. On success the controller is bound into a new RelativeLayout
 * that becomes view, and the load is reported; failures go through reportLoadError. Expanding the
 * ad pauses the refresh timer and collapsing resumes it. Impressions set the creative id and
 * report revenue. disposeAd drops the controller and container and destroys the spot.
 */
package com.velvovik.adapters.dtexchange

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.BannerAgent
import com.fyber.inneractive.sdk.external.ImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListenerWithImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveUnitController

internal class FyberBannerAd(id: String) : BannerAgent(id), InneractiveAdSpot.RequestListener,
    InneractiveAdViewEventsListenerWithImpressionData {

    init {
        isWaitForPayments = true
    }

    private var spot: InneractiveAdSpot? = null
    /**
     * Kept from requestAd so the success callback can bind the view; nulled by disposeAd.
     */
    private var unitController: InneractiveAdViewUnitController? = null
    // When set, the ad is loaded from this markup instead of a placement request
    private val markup: String? = null
    /**
     * Holds the bound ad view returned by view; it stays null until a ready spot succeeds.
     */
    private var container: ViewGroup? = null

    override fun disposeAd() {
        super.disposeAd()
        unitController = null
        container = null
        spot?.destroy()
        spot = null
    }

    override fun requestAd() {
        val unitController = InneractiveAdViewUnitController()
        unitController.setEventsListener(this)
        this.unitController = unitController

        val spot = InneractiveAdSpotManager.get().createSpot()
        spot.addUnitController(unitController)
        spot.setRequestListener(this)
        if (markup != null) {
            spot.loadAd(markup)
        } else {
            spot.requestAd(InneractiveAdRequest(placementId))
        }
        // Assigned after the load is started; onInneractiveSuccessfulAdRequest also stores the
        // spot it receives.
        this.spot = spot
    }

    /**
     * The variant without impression data does nothing; the overload below carries the creative id
     * and pricing.
     */
    override fun onAdImpression(spot: InneractiveAdSpot) {
    }

    override fun onAdImpression(spot: InneractiveAdSpot, data: ImpressionData) {
        creativeIdentifier = data.creativeId
        reportRevenue(data)
    }

    override fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot?) {
        val unitController = unitController
        // A missing spot or controller fails with reason 0, for example when disposeAd has already
        // nulled the controller. A spot that is not ready fails with ERROR_IGNORED.
        if (spot == null || unitController == null) {
            onAdFailedToLoad("Request successful but ad is null", 0)
        } else if (!spot.isReady) {
            onAdFailedToLoad("Request successful but ad is not ready", ERROR_IGNORED)
        } else {
            // The cast expects contextService to be an AppContextService; any other type throws
            // ClassCastException.
            val container = RelativeLayout((contextService as AppContextService).context)
            // Layout params are set before binding so the ad view is laid out in a container that
            // is already sized.
            container.layoutParams = createLayoutParams()
            unitController.bindView(container)
            this.container = container
            this.spot = spot
            onAdLoaded()
        }
    }

    override fun onInneractiveFailedAdRequest(spot: InneractiveAdSpot, error: InneractiveErrorCode?) {
        reportLoadError(error)
    }

    override val view: View?
        get() = container

    override fun isAdCached(): Boolean {
        // True only while the base agrees and a spot is held; disposeAd clears the spot.
        return super.isAdCached() && spot != null
    }

    override fun onAdCollapsed(spot: InneractiveAdSpot) {
        // Resumes the refresh timer that onAdExpanded paused, so the banner is not refreshed while
        // it is expanded.
        setRefreshTimerPause(false)
    }

    override fun onAdEnteredErrorState(
        spot: InneractiveAdSpot,
        error: InneractiveUnitController.AdDisplayError?
    ) {
        // A display error is reported as a load failure with reason 0; the message is null when no
        // error is given.
        onAdFailedToLoad(error?.localizedMessage, 0)
    }

    override fun onAdExpanded(spot: InneractiveAdSpot) {
        setRefreshTimerPause(true)
    }

    override fun onAdResized(spot: InneractiveAdSpot) {
    }

    override fun onAdWillCloseInternalBrowser(spot: InneractiveAdSpot) {
    }

    override fun onAdWillOpenExternalApp(spot: InneractiveAdSpot) {
    }
}
