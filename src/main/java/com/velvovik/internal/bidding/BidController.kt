/*
 * Runs bidding for one ad type: it orders the bidding units, loads the winning unit's ad content
 * and picks a cached ad to show. prepareWinner makes this object the agent's load listener and
 * starts the timer. onAgentLoaded or onAgentFailed then cancels that timer and reports to the
 * AdRequestController, which either schedules the loaded callback or requests ads again. The
 * current BidFlowTask sits in flow so expireBid can rerun it.
 */
package com.velvovik.internal.bidding

import android.content.Context
import android.util.Log
import com.velvovik.internal.impl.TimeoutTask
import com.velvovik.internal.mediation.AdRequestController
import com.velvovik.internal.mediation.LoadListener
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.internal.mediation.NetworkInfo
import java.lang.ref.WeakReference
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.MediationAdUnit
import com.velvovik.mediation.bidding.BiddingAgent
import com.velvovik.sdk.base.SdkExecutor
import ads.preview.AdViewSize
import ads.preview.AdType
import utils.AdUtils

internal class BidController(
    val type: AdType,
    val units: Array<BiddingAgent>,
    val controller: AdRequestController
) : MediationManager, LoadListener, Comparator<BiddingAgent> {

    /**
     * One timer for winner loads: prepareWinner schedules it on the agent, and both load callbacks
     * and the failure path cancel it.
     */
    val timer = TimeoutTask()
    /**
     * BidFlowTask.run clears this when the finishing task is still this flow; expireBid does
     * nothing while it is null.
     */
    var flow: BidFlowTask? = null

    override fun onAgentLoaded(agent: AdAgent) {
        if (ServiceLocator.debugMode) {
            Log.println(
                Log.DEBUG, "CAS.AI",
                "${getLogTag()} [${(agent.networkInfo as NetworkInfo).uniqueKey}] Winner content loaded"
            )
        }
        timer.cancel()
        agent.loadListener = null
        // Loss notices go to every other cached unit, with status 102 and the winner's cpm as the
        // clearing price; if no unit owns this agent, none are sent.
        units.firstOrNull { it.adAgent == agent }?.let { unit ->
            BidNotifier(this, unit, 102, unit.cpm, unit.network).sendLossNotices(units)
        }
        controller.scheduleLoadedCallback()
    }

    override fun onUnitUpdated(unit: MediationAdUnit) {
        controller.notifyListener(unit)
    }

    override fun onAgentFailed(agent: AdAgent) {
        if (ServiceLocator.debugMode) {
            Log.println(
                Log.DEBUG, "CAS.AI",
                "${getLogTag()} [${(agent.networkInfo as NetworkInfo).uniqueKey}] Winner content failed to load: ${agent.error}"
            )
        }
        timer.cancel()
        agent.loadListener = null
        // Status code 40 hands the agent back to its own unit as listener and has the unit treat
        // it as a timeout; any other code fails the unit with the mapped error code.
        units.firstOrNull { it.adAgent == agent }?.let { unit ->
            if (agent.statusCode == 40) {
                agent.loadListener = unit
                unit.onRequestTimeout()
            } else {
                unit.onRequestFailed(agent.error, AdUtils.toErrorCode(agent.statusCode), 360000)
            }
        }
        controller.requestAds()
    }

    fun expireBid(unit: BiddingAgent) {
        controller.notifyListener(unit)
        // Reruns the flow. If the expiring unit owns the active request, it is cancelled before
        // the rerun is posted, so the rerun is not stopped by the active-request check.
        flow?.let { flow ->
            val request = flow.request
            if (request.isOwnedBy(unit)) {
                request.cancel()
            } else {
                val bidder = (flow.ownerRef.value as WeakReference<*>?)?.get() as BidController?
                if (bidder != null && ServiceLocator.debugMode) {
                    Log.println(
                        Log.VERBOSE, "CAS.AI",
                        "${bidder.getLogTag()} [${(unit.networkInfo as NetworkInfo).uniqueKey}] Bid response is not actual"
                    )
                }
            }
            SdkExecutor.postOnBackground(flow)
        }
    }

    /**
     * Sorts by bidPrice from highest to lowest: for 3.0 and 1.5, 1.5.compareTo(3.0) is negative,
     * so the 3.0 unit comes first.
     */
    override fun compare(o1: BiddingAgent, o2: BiddingAgent): Int {
        return o2.bidPrice.compareTo(o1.bidPrice)
    }

    /**
     * Keeps the highest-cpm agent among units whose unit and agent are both cached, skipping
     * agents that need a network when none is available. A unit is skipped only when the current
     * pick's cpm is strictly higher, so on equal cpm the later unit wins.
     */
    fun findReadyAd(): AdAgent? {
        val containConnection = ServiceLocator.networkMonitor.isNetworkAvailable()
        var winnedAgent: AdAgent? = null
        for (unit in units) {
            if (!unit.isAdCached() || (winnedAgent != null && winnedAgent.cpm > unit.cpm)) continue

            val adAgent = unit.adAgent
            if (adAgent != null && adAgent.isAdCached()) {
                if (containConnection || adAgent.isShowWithoutNetwork) {
                    winnedAgent = adAgent
                } else if (ServiceLocator.debugMode) {
                    Log.println(
                        Log.DEBUG, "CAS.AI",
                        "${getLogTag()} [${(unit.networkInfo as NetworkInfo).uniqueKey}] Ready but show are not allowed without network connection"
                    )
                }
            }
        }
        return winnedAgent
    }

    /**
     * Null when the controller holds no context reference or the context was collected.
     */
    override fun getContext(): Context? = (controller.contextRef.value as WeakReference<*>?)?.get() as Context?

    override fun getAdType(): AdType = type

    override fun getAdSize(): AdViewSize? = controller.placement

    override fun getLogTag() = "${controller.logLabel()} Bidding"

    /**
     * with(timer) makes the bare schedule and cancel calls act on the shared timer. Status code 2
     * only waits for the callbacks, and a cached agent is reported loaded at once. Otherwise
     * loading starts and is timed. Any throw, including from createAdAgent, bans the winner and
     * requests ads again.
     */
    fun prepareWinner(winner: BiddingAgent) {
        with(timer) {
            try {
                val agent = winner.adAgent ?: winner.createAdAgent()
                agent.loadListener = this@BidController
                when {
                    agent.statusCode == 2 -> {
                        if (ServiceLocator.debugMode) {
                            Log.println(
                                Log.VERBOSE, "CAS.AI",
                                "${getLogTag()} [${(winner.networkInfo as NetworkInfo).uniqueKey}] Wait of Ad content loaded"
                            )
                        }
                    }
                    agent.isAdCached() -> {
                        if (ServiceLocator.debugMode) {
                            Log.println(
                                Log.VERBOSE, "CAS.AI",
                                "${getLogTag()} [${(winner.networkInfo as NetworkInfo).uniqueKey}] Ready to present Ad content"
                            )
                        }
                        onAgentLoaded(agent)
                    }
                    else -> {
                        winner.loadAd(agent, this@BidController)
                        if (ServiceLocator.debugMode) {
                            Log.println(
                                Log.VERBOSE, "CAS.AI",
                                "${getLogTag()} [${(winner.networkInfo as NetworkInfo).uniqueKey}] Begin load Ad content"
                            )
                        }
                        schedule(agent)
                    }
                }
            } catch (e: Throwable) {
                cancel()
                controller.onAdBanned(winner, e)
                controller.requestAds()
            }
        }
    }


}
