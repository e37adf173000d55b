/*
 * Runs one show attempt for a full-screen or banner ad. The attempt first resolves an Activity and
 * rejects overlapping shows through the shared `current` handler. It then picks the ready bidding
 * or waterfall agent with the higher cpm, or falls back to a placeholder agent, an interstitial
 * redirect or a failure code. The chosen agent reports back through onClosed or onShowFailed,
 * which act only while this handler is still `current`. Each path ends in finishShow, which
 * disposes the agent and asks the controller for new ads, except in load mode 5.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.PartsBundle
import ads.preview.AdCallback
import ads.preview.AdType
import com.velvovik.internal.integration.IntegrationAgent
import com.velvovik.internal.lastpagead.LastPageAd
import com.velvovik.internal.mediation.AdRequestController
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdAgent
import com.velvovik.sdk.base.SdkExecutor
import com.velvovik.internal.impl.TimeoutTask
import logging.LogUtils
import config.RequestConfig
import sync.EventChannel
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

/**
 * Each instance serves a single show attempt. Retries and redirects create a new instance and copy
 * showDelay into it.
 */
internal class AdShowHandler(
    controller: AdRequestController,
    statusHandler: AdCallback?
) : ImpressionHandler(controller, statusHandler) {

    val scheduler = EventChannel(2, 0)
    var shownTime = 0L
    var shownAgent: AdAgent? = null
    var showDelay = 0

    fun show(activity: Activity?) {
        val controller = controller
        // Without a manager, the method returns silently and no callback is dispatched.
        val adsManager = controller.manager ?: return
        val activeContext: Activity
        // A given activity is stored weakly on the controller, so later retries that call
        // show(null) can reuse it. Without one, the method tries the stored reference, then the
        // service's current activity, and otherwise fails with code 0.
        if (activity != null) {
            controller.contextRef.value = WeakReference(activity)
            activeContext = activity
        } else {
            activeContext = (controller.contextRef.value as WeakReference<*>?)?.get() as? Activity
                ?: (ServiceLocator.contextService as AppContextService).currentActivity() ?: run {
                    LogUtils.log(Log.ERROR, controller.logLabel(), ": Activity to present ads are lost")
                    failShow(0, "NoContext")
                    return
                }
        }

        shownTime = System.currentTimeMillis()
        // Only one handler is `current` at a time. Suppose a previous show started at 1000 ms and
        // this one at 9000 ms: 11000 >= 9000, so this attempt fails with 2002. After more than 10
        // s, the stale handler is failed with code 0 and no analytics message, and this attempt
        // continues.
        current?.let { previous ->
            if (previous.shownTime + 10000L >= shownTime) {
                failShow(
                    2002,
                    "Displayed:" + previous.shownAgent?.network
                )
                return
            } else {
                LogUtils.log(Log.ERROR, controller.logLabel(),
                    "Visible ads skipped after timeout: " + (shownTime - previous.shownTime))
                previous.failShow(0, null)
            }
        }

        if (ServiceLocator.isAppPaused()) {
            failShow(2003, "AppPaused")
            return
        }

        val winner = controller.let {
            val agent = it.waterfallManager.findReadyAgent()
            val bid = it.biddingManager.findReadyAd()
            val winner: AdAgent?
            if (bid != null && (agent == null || agent.cpm < bid.cpm)) {
                if (ServiceLocator.debugMode) Log.println(
                    Log.VERBOSE, "CAS.AI", it.biddingManager.getLogTag() +
                            " [" + (bid.networkInfo as NetworkInfo).uniqueKey + "] Prepare to present"
                )
                val biddingUnit = it.biddingManager.units.firstOrNull { unit -> unit.adAgent == bid }
                // Clears the unit's reference so the bidding unit no longer owns the agent being
                // shown.
                if (biddingUnit != null) {
                    biddingUnit.adAgent = null
                    biddingUnit.onAgentDetached()
                }
                winner = bid
            } else if (agent != null) {
                winner = agent
                if (ServiceLocator.debugMode) Log.println(
                    Log.VERBOSE, "CAS.AI", it.waterfallManager.getLogTag() +
                            " [" + (agent.networkInfo as NetworkInfo).uniqueKey + "] Prepare to present"
                )
                // For banners, a new agent for the same network is created at the shown agent's
                // index, and the shown agent is detached from the waterfall.
                if (it.waterfallManager.type == AdType.Banner) {
                    val units = it.waterfallManager.units
                    val index = units.indexOf(agent)
                    // If the agent is no longer in the waterfall, the code only logs a warning and
                    // no replacement agent is created.
                    if (index < 0) {
                        Log.println(
                            Log.WARN, "CAS.AI",
                            it.waterfallManager.getLogTag() +
                                    " [" + (agent.networkInfo as NetworkInfo).uniqueKey +
                                    "] Try Free detached agent from waterfall"
                        )
                    } else {
                        val preparedAgent = ServiceLocator.networks
                            .findAdapter((agent.networkInfo as NetworkInfo).net)
                        // The replacement is created before the shown agent is detached, so it
                        // takes the same index and the waterfall keeps its order.
                        it.waterfallManager.createAgent(index, preparedAgent)
                        it.waterfallManager.detach(agent)
                    }
                }
            } else {
                winner = null
            }

            winner
        }

        if (winner != null) {
            presentAgent(winner, activeContext)
            return
        }

        // When there is no network, a placeholder IntegrationAgent labelled "LastPage" is shown
        // instead of failing.
        if (!ServiceLocator.networkMonitor.isNetworkAvailable()) {
            presentAgent(
                IntegrationAgent(
                    PartsBundle(activeContext, adsManager), controller.waterfallManager,
                    NetworkInfo(
                        "LastPage",
                        if (ServiceLocator.networkMonitor.isNetworkAvailable()) "WithNet" else "NoNet"
                    )
                ), activeContext
            )
            return
        }

        // A null fallbackReady counts as enabled. The redirect hands the same statusHandler to a
        // handler for the interstitial controller and returns without calling finishShow here.
        if (controller.adType == AdType.Rewarded && RequestConfig.settings.fallbackReady != false) {
            if (ServiceLocator.debugMode) LogUtils.log(
                Log.DEBUG, controller.logLabel(),
                ": Ad not ready. But impression redirected to Interstitial Ad")
            AdShowHandler(adsManager.interstitialAds, statusHandler).apply {
                showDelay = this@AdShowHandler.showDelay
                show(activeContext)
            }
            return
        }

        val listener = adsManager.adListener
        if (listener != null) {
            presentAgent(
                LastPageAd(
                    listener, controller.waterfallManager,
                    NetworkInfo(
                        "LastPage",
                        if (ServiceLocator.networkMonitor.isNetworkAvailable()) "WithNet" else "NoNet"
                    )
                ), activeContext
            )
            return
        }

        // If nothing could be presented, the failure reason is chosen as follows. With no units at
        // all, the code is 6, "NoConfig". With the waterfall index past its last unit, no bidding
        // flow and an inactive timer, it is NoFill or NoNet. Otherwise loading is still under way,
        // and the code is 1001, "Loading".
        reset()
        if (controller.waterfallManager.units.isEmpty() &&
            controller.biddingManager.units.isEmpty()) {
            failShow(6, "NoConfig")
        } else if (controller.waterfallManager.units.size <= controller.waterfallManager.unitIndex &&
            controller.biddingManager.flow == null &&
            !controller.biddingManager.timer.isActive()) {
            if (ServiceLocator.networkMonitor.isNetworkAvailable()) {
                failShow(
                    1001,
                    "NoFill"
                )
            } else {
                failShow(2, "NoNet")
            }
        } else {
            failShow(1001, "Loading")
        }

        // Called with null, so no agent is disposed, but a new ad request is still triggered.
        finishShow(null)
    }

    fun presentAgent(presentAgent: AdAgent, activeContext: Activity) {
        val displayMode = RequestConfig.settings.loadMode
        // A negative loadMode counts as 2. Only an effective mode of 5 sets state 3 here and stops
        // finishShow from resetting state and requesting ads.
        if ((if (displayMode < 0) 2 else displayMode) == 5) {
            controller.state = 3
        }

        // Must be set before the agent can call back: onClosed and onShowFailed ignore any handler
        // that is not `current`. Setting contentListener routes those callbacks to this handler.
        current = this
        shownAgent = presentAgent
        logAnalyticsEvent("TryShow", presentAgent)
        presentAgent.log("Try show", true)
        presentAgent.statusCode = 0
        presentAgent.contentListener = this
        // Posted to the main thread, delayed by showDelay.
        SdkExecutor.postOnMainDelayed(showDelay) {
            presentAgent.showAd(activeContext)
        }
    }

    /**
     * Only dispatches the failure (type 3) to the status handler and optionally sends analytics.
     * Callers decide whether to reset or call finishShow. Code 0 skips the debug log, and a null
     * message skips the "CAS_Fail" event, which also requires bit 0x10.
     */
    fun failShow(code: Int, analyticsMsg: String?) {
        val errorName = LogUtils.errorName(code)
        if (code != 0 && ServiceLocator.debugMode) LogUtils.log(Log.DEBUG,
            controller.logLabel(), "Show Failed: $errorName")

        AdStatusDispatcher(statusHandler).schedule(3, errorName)
        analyticsMsg?.let { msg ->
            val analytics = ServiceLocator.analytics
            val adName = controller.adType.name
            if (analytics.enabledEvents and 0x10 == 0x10) {
                val error = Bundle()
                error.putString("ad", adName)
                error.putString("action", "ShowSkipped")
                error.putString("msg", msg)
                analytics.sendBundle(error, "CAS_Fail")
            }
        }
    }

    override fun onClosed(agent: AdAgent) {
        if (this != current) return
        // Records the next allowed show time 10 s after the close.
        ServiceLocator.adsLock?.let {
            it.nextAllowedTime = System.currentTimeMillis() + 10000L
        }
        if (controller.adType == AdType.Interstitial) {
            lastInterstitialTime.set(System.currentTimeMillis())
        }
        reset()
        // The completed callback (type 1) is queued before the closed callback (type 2). It is
        // sent when bit 4 of impressionFlags is set, and always for interstitials.
        if (impressionFlags and 4 == 4 || controller.adType == AdType.Interstitial) {
            agent.log("Completed")
            AdStatusDispatcher(statusHandler).schedule(1)
        }
        agent.log("Closed")
        logAnalyticsEvent("Closed", agent)

        AdStatusDispatcher(statusHandler).schedule(2)
        finishShow(agent)
    }

    override fun onShowFailed(agent: AdAgent, error: Throwable) {
        // Assigned before the `current` check, so even a stale handler is marked as shown with its
        // impression logged, and later trackShown calls on it return at once.
        impressionFlags = 3
        if (this != current) return
        agent.warning("Show failed: $error")
        agent.setErrorDelay(error.message.toString(), 30, -1)
        reset()
        logAnalyticsEvent("Fail:$error", agent)
        // Only Exception subclasses reach onAdBanned. Other Throwables, such as Errors, skip it.
        if (error is Exception) {
            controller.onAdBanned(agent, error)
        }
        finishShow(agent)

        // Retries with a new handler and a null activity, so the stored activity reference is
        // used. showDelay is copied unchanged.
        AdShowHandler(controller, statusHandler).apply {
            showDelay = this@AdShowHandler.showDelay
            show(null)
        }
    }

    /**
     * Clears state shared across all handlers (`current` and timeoutTask) as well as this
     * handler's own scheduler.
     */
    fun reset() {
        current = null
        shownAgent = null
        timeoutTask?.cancel()
        timeoutTask = null
        scheduler.clear()
    }

    fun finishShow(agent: AdAgent?) {
        agent?.let {
            it.disposeAd()
            it.manager?.onAgentFinished(it)
        }
        val displayMode = RequestConfig.settings.loadMode
        if ((if (displayMode < 0) 2 else displayMode) != 5) {
            // State 4 is left untouched. Every other state is reset to 0 before new ads are
            // requested.
            if (controller.state != 4) {
                controller.state = 0
            }
            controller.requestAds()
        }
    }

    companion object {
        val lastInterstitialTime = AtomicLong(0L)
        /**
         * Process-wide, because it is the only way a new show detects an ad already on screen.
         */
        var current: AdShowHandler? = null
        var timeoutTask: TimeoutTask? = null
    }
}
