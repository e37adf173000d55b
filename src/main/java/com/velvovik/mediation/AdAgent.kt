/*
 * Base class for one mediated ad request. A network adapter subclass supplies requestAd and
 * showAd, and this class turns the network's callbacks into status changes and reports them to the
 * mediation manager, the load listener and the impression handler. beginRequest runs the base
 * request step and then requestAd. A load ends in onRequestSuccess, onRequestFailed or
 * onRequestTimeout, and each of these calls the manager's onRequestComplete before any listener.
 * Show, click, completion and revenue events go through contentListener, whose impression flag
 * bits gate click and revenue reporting, while the overloads near the end adapt network-specific
 * callback signatures to these common handlers.
 */
package com.velvovik.mediation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import common.ValueHolder
import com.applovin.sdk.AppLovinAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.velvovik.internal.content.AdImpressionInfo
import com.velvovik.internal.content.AdStatusDispatcher
import com.velvovik.internal.content.ImpressionHandler
import com.velvovik.internal.impl.InvalidAdapter
import com.velvovik.internal.mediation.LoadListener
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.base.SdkExecutor
import com.velvovik.sdk.nativead.NativeAdResult
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.model.Placement
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBridgeIds
import com.unity3d.services.banners.BannerView
import common.Utils
import config.RequestConfig
import org.json.JSONException

@Suppress("LeakingThis")
abstract class AdAgent(placementId: String) : MediationAdUnit(placementId, NetworkInfo()),
    MediationInitListener {

    /**
     * Backing holders for the two listener properties below, which cast the stored value back on
     * every read.
     */
    private val contentListenerRef = ValueHolder(null, 29)
    private val loadListenerRef = ValueHolder(null, 29)

    /**
     * Set by onAdShownNotPaid when a show is tracked before revenue is known; nothing in this
     * class clears it.
     */
    var isWaitForPayments = false
    /**
     * Reloaded from RequestConfig.fillRetries through Utils.readCount after each successful load.
     */
    var retryAttempt = 0

    internal var contentListener: ImpressionHandler?
        get() = contentListenerRef.value as ImpressionHandler?
        set(value) {
            contentListenerRef.value = value
        }

    internal var loadListener: LoadListener?
        get() = loadListenerRef.value as LoadListener?
        set(value) {
            loadListenerRef.value = value
        }

    /**
     * -1 means no price. initManager overwrites it only for prices above -0.1, so neither -1 nor
     * the -0.1 set by setFooterECPM is ever copied in from a passed price.
     */
    final override var cpm: Double = -1.0
    var isShowWithoutNetwork: Boolean = true

    /**
     * Must run before logging is useful, since log and warning print nothing while manager is
     * null, and context and findActivity prefer the manager's context once it is set.
     */
    internal open fun initManager(
        manager: MediationManager,
        price: Double,
        netInfo: NetworkConfig
    ) {
        error = ""
        this.manager = manager
        this.networkInfo = netInfo
        if (price > -0.1) cpm = price
    }

    @MainThread
    @Throws(JSONException::class)
    abstract fun requestAd()

    @MainThread
    abstract fun showAd(activity: Activity)

    /**
     * A missing load listener only draws a warning; the request still runs, and its result then
     * reaches only the manager.
     */
    @Throws(JSONException::class)
    final override fun beginRequest() {
        super.beginRequest()
        if (loadListener == null) {
            warning("Request listener not set")
        }
        requestAd()
    }

    @MainThread
    open fun onRequestMainThread() {}

    /**
     * Null views are ignored. Otherwise onDestroyMainThread runs through
     * SdkExecutor.runOnMainThread, and anything that call throws is logged as a warning instead of
     * propagating.
     */
    fun destroyMainThread(view: Any?) {
        if (view == null) return
        try {
            SdkExecutor.runOnMainThread(15L) {
                onDestroyMainThread(view)
            }
        } catch (e: Throwable) {
            warning(e.toString())
        }
    }

    @MainThread
    open fun onDestroyMainThread(target: Any) {
    }

    /**
     * BannerAgent uses this as its requestAd, so a banner's real request work belongs in
     * onRequestMainThread.
     */
    fun requestMainThread() {
        SdkExecutor.postOnMain {
            onRequestMainThread()
        }
    }

    /**
     * Every path leads to onMediationInitialized. It runs at once with an InvalidAdapter when no
     * adapter matches, at once when the adapter is already initialized, and otherwise this agent
     * is handed to adapter.initialize as its listener.
     */
    fun initNetwork(net: String) {
        val adapter = ServiceLocator.networks.findAdapter(net)

        if (adapter == null) {
            onMediationInitialized(InvalidAdapter(net, "Not found"))
            return
        }
        if (adapter.isInitialized) {
            onMediationInitialized(adapter)
            return
        }
        log("Wait end of initialization $net")
        adapter.initialize(this)
    }

    fun log(message: String) {
        log(message, false)
    }

    fun logAnalytics(eventName: String, content: Bundle) {
        val analytics = ServiceLocator.analytics
        // Analytics log unless the disable flag (8) is set
        if ((analytics.enabledEvents and 8) != 8) {
            analytics.sendBundle(content, eventName)
        }
    }

    /**
     * Prefers the manager's context when it is an Activity and otherwise falls back to the
     * activity held by the app context service.
     */
    fun findActivity(): Activity {
        return (manager?.context as? Activity)
            ?: (ServiceLocator.contextService as AppContextService).activity
    }

    val context: Context
        get() = manager?.context ?: (ServiceLocator.contextService as AppContextService).context

    /**
     * Drops both listeners after the base disposal. Later callbacks then find no handler: shown,
     * click and revenue events do nothing, and onAdFailedToShow only warns.
     */
    @CallSuper
    override fun disposeAd() {
        super.disposeAd()
        contentListener = null
        loadListener = null
        log("Disposed", true)
    }

    /**
     * Prints whenever a manager is set, regardless of debug mode, with the manager's log tag and
     * the network's unique key as prefix.
     */
    fun warning(message: String) {
        val manager = this.manager
        if (manager != null) {
            Log.println(Log.WARN, "CAS.AI",
                "${manager.logTag} [${(networkInfo as NetworkInfo).uniqueKey}] $message")
        }
    }

    /**
     * Unlike warning, this prints only in debug mode; verbose selects VERBOSE priority instead of
     * DEBUG.
     */
    fun log(message: String, verbose: Boolean) {
        val manager = this.manager
        if (manager != null && ServiceLocator.debugMode) {
            Log.println(if (verbose) Log.VERBOSE else Log.DEBUG, "CAS.AI",
                "${manager.logTag} [${(networkInfo as NetworkInfo).uniqueKey}] $message")
        }
    }


    fun setFooterECPM() {
        cpm = -0.1
        priceAccuracy = 2
    }

    override fun onMediationInitialized(wrapper: MediationAdapter) {
        // Override in adapter
        throw NotImplementedError()
    }

    /**
     * Posting to the background lets the network's callback return before the status is updated.
     */
    open fun onAdLoaded() {
        SdkExecutor.postOnBackground {
            onRequestSuccess()
        }
    }

    open fun onAdFailedToLoad(message: String?, code: Int, penalty: Int = -1) {
        val callback = AdCallbackTask(this, message, code, penalty)
        // Penalty 0 reports the failure on the main handler; every other penalty, including the
        // default -1, reports it on the background executor.
        if (penalty == 0) {
            SdkExecutor.postOnMain(callback)
        } else {
            SdkExecutor.postOnBackground(callback)
        }
    }

    /**
     * Reports with no message and penalty -1, so it takes the background path.
     */
    fun onAdFailedToLoad(code: Int) {
        onAdFailedToLoad(null, code, -1)
    }

    /**
     * Tracking here is synchronous, unlike close and show-failure reports, which are posted.
     */
    open fun onAdShown() {
        contentListener?.trackShown(this)
    }

    /**
     * The handler is captured before posting, so the close still arrives 200 ms later even if
     * disposeAd clears contentListener in the meantime.
     */
    open fun onAdClosed() {
        val handler = contentListener
        if (handler != null) {
            SdkExecutor.postOnBackgroundDelayed(200) {
                handler.onClosed(this)
            }
        }
    }

    // Status 3 means the ad is loaded
    open fun isAdCached(): Boolean = statusCode == 3

    /**
     * The status dispatcher is scheduled on every click, but the analytics event goes out only on
     * the first click per handler, because flag 8 is set before the event is logged.
     */
    fun onAdClicked() {
        val handler = contentListener
        if (handler != null) {
            log("Click")
            AdStatusDispatcher(handler.statusHandler).schedule(0)
            val flags = handler.impressionFlags
            // Flag 8 marks the click as already reported
            if ((flags and 8) != 8) {
                handler.impressionFlags = flags or 8
                handler.logAnalyticsEvent("Click", this)
            }
        }
    }

    /**
     * Nothing is reported here; the flag only stays on the handler for later readers.
     */
    fun onAdCompleted() {
        val handler = contentListener
        // Flag 4 marks the ad as completed
        if (handler != null && (handler.impressionFlags and 4) != 4) {
            handler.impressionFlags = handler.impressionFlags or 4
        }
    }

    /**
     * Used when the network gives no revenue value, so the impression info is built from the agent
     * alone.
     */
    fun onAdRevenuePaid() {
        val handler = contentListener
        // Flag 2 marks the revenue as already paid
        if (handler != null && (handler.impressionFlags and 2) != 2) {
            handler.logImpression(this, AdImpressionInfo(this))
        }
    }

    open fun onAdRewarded() {
        onAdCompleted()
    }

    /**
     * Positive revenue is logged with the network's value and precision type; zero or negative
     * revenue falls back to agent-built info. cpm / 1000 is the expected revenue of one
     * impression: with cpm 2.0 that is 0.002, and a revenue of 0.0015 falls 0.0005 below it, more
     * than 0.0004, so the drop message is logged.
     */
    fun onAdRevenuePaid(revenue: Double, precisionType: Int) {
        val handler = contentListener
        if (handler != null && (handler.impressionFlags and 2) != 2) {
            val impressionInfo = if (revenue > 0.0) {
                val expectedRevenue = cpm / 1000.0
                if (expectedRevenue - revenue > expectedRevenue / 5.0) {
                    log("Revenue fell more than 10%")
                }
                AdImpressionInfo(adType, network, identifier, creativeIdentifier,
                    precisionType, revenue)
            } else AdImpressionInfo(this)
            handler.logImpression(this, impressionInfo)
        }
    }

    /**
     * Tracks the show like onAdShown and also records that revenue has not arrived yet.
     */
    open fun onAdShownNotPaid() {
        isWaitForPayments = true
        contentListener?.trackShown(this)
    }

    fun onAdNotReadyToShow() {
        onAdFailedToShow(Error("Ad not ready"))
    }

    /**
     * The handler is captured before posting, so a later disposeAd does not drop this report.
     */
    fun onAdFailedToShow(error: Throwable) {
        val handler = contentListener
        if (handler != null) {
            SdkExecutor.postOnBackground {
                handler.onShowFailed(this, 
error)
            }
        } else {
            warning("Show failed skipped because Content Listener is Null")
        }
    }

    /**
     * When reached through onAdLoaded, this runs on the background executor. If the status was 71
     * it is kept, so the base cache check fails and the load turns into a failure with penalty -1.
     * Otherwise status 3 makes the check depend only on a subclass's extra condition, such as a
     * banner's view.
     */
    fun onRequestSuccess() {
        val manager = this.manager
        if (manager != null && ServiceLocator.debugMode) {
            Log.println(Log.DEBUG, "CAS.AI",
                "${manager.logTag} [${(networkInfo as NetworkInfo).uniqueKey}] Loaded [$lastResponseTime ms]")
        }
        // Status 71 is kept, otherwise the ad is marked as loaded (3)
        if (statusCode != 71) {
            error = ""
            statusCode = 3
        }
        retryAttempt = Utils.readCount(RequestConfig.fillRetries)
        lastRequestTime = 0L
        if (!isAdCached()) {
            onRequestFailed("Loaded but not cached", 0, -1)
            return
        }
        // The manager is told before the load listener.
        this.manager?.onRequestComplete(this)
        loadListener?.onAgentLoaded(this)
    }

    /**
     * The manager always hears of the failure. A banner that has a content handler skips both the
     * show-failure report and Utils.handleLoadFailed and only tells the load listener. Any agent
     * without a handler runs handleLoadFailed and then tells the load listener. The show-failure
     * report here is synchronous, unlike onAdFailedToShow.
     */
    final override fun onRequestFailed(message: String, code: Int, penalty: Int) {
        val manager = this.manager
        if (manager != null && ServiceLocator.debugMode) {
            Log.println(Log.VERBOSE, "CAS.AI",
                "${manager.logTag} [${(networkInfo as NetworkInfo).uniqueKey}] Failed to load: $message [$lastResponseTime ms]")
        }
        super.onRequestFailed(message, code, penalty)
        this.manager?.onRequestComplete(this)
        val handler = contentListener
        val listener = loadListener
        if (this !is BannerAgent || handler == null) {
            // Non-banners with a content handler report a show failure and return without
            // notifying the load listener. A code of 2 gives an Error, any other code an
            // IllegalStateException.
            if (handler != null) {
                handler.onShowFailed(this,
                if (code == 2) Error(message)
                else IllegalStateException(message))
                return
            }
            Utils.handleLoadFailed(this)
        }
        listener?.onAgentFailed(this)
    }

    /**
     * A timeout bypasses the content handler and handleLoadFailed; it only completes the request
     * with the manager and fails the load listener.
     */
    final override fun onRequestTimeout() {
        super.onRequestTimeout()
        log("Load timeout", true)
        manager?.onRequestComplete(this)
        loadListener?.onAgentFailed(this)
    }

    /**
     * The overloads from here on only forward network-specific callbacks to the common handlers.
     */
    open fun onAdDismissed() {
        onAdClosed()
    }

    open fun onNativeAdLoaded(ad: NativeAdResult) {
        onAdLoaded()
    }

    open fun onAdClicked(spot: InneractiveAdSpot?) {
        onAdClicked()
    }

    open fun onAdClicked(ids: MBridgeIds?) {
        onAdClicked()
    }

    open fun onAdDismissed(spot: InneractiveAdSpot?) {
        onAdClosed()
    }

    open fun onAdRewarded(spot: InneractiveAdSpot?) {
        onAdCompleted()
    }

    open fun onAdRewarded(placement: Placement?, info: AdInfo?) {
        onAdCompleted()
    }

    open fun onAdClicked(info: AdInfo?) {
        onAdClicked()
    }

    open fun onAdClicked(placement: Placement?, info: AdInfo?) {
        onAdClicked()
    }

    open fun adClicked(ad: AppLovinAd?) {
        onAdClicked()
    }

    open fun onAdClick(campaign: Campaign?) {
        onAdClicked()
    }

    /**
     * Impression callbacks count as a revenue event with no value. They go through flag 2, not
     * trackShown.
     */
    open fun onAdImpression() {
        onAdRevenuePaid()
    }

    open fun onAdOpened() {
        onAdShown()
    }

    open fun onAdShowed() {
        onAdShown()
    }

    open fun onBannerClick(view: BannerView?) {
        onAdClicked()
    }

    open fun onBannerLoaded(view: BannerView?) {
        onAdLoaded()
    }

    open fun onBannerShown(view: BannerView?) {
        onAdRevenuePaid()
    }

    open fun onClick(ids: MBridgeIds?) {
        onAdClicked()
    }

    open fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot?) {
        onAdLoaded()
    }

    open fun onLogImpression(ids: MBridgeIds?) {
        onAdRevenuePaid()
    }

    open fun onLoggingImpression(value: Int) {
        onAdRevenuePaid()
    }

    open fun onUnityAdsAdLoaded(placementId: String?) {
        onAdLoaded()
    }

    open fun onUnityAdsShowClick(placementId: String?) {
        onAdClicked()
    }

    open fun onUnityAdsShowStart(placementId: String?) {
        onAdShown()
    }

    open fun onUserEarnedReward(item: PAGRewardItem?) {
        onAdCompleted()
    }

    open fun onVideoAdClicked(ids: MBridgeIds?) {
        onAdClicked()
    }

    open fun userRewardVerified(ad: AppLovinAd?, map: Map<*, *>?) {
        onAdCompleted()
    }
}
