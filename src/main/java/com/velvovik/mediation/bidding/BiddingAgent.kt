package com.velvovik.mediation.bidding

import com.velvovik.internal.bidding.BidController
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.internal.mediation.LoadListener
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.MediationAdUnit
import com.velvovik.mediation.NetworkConfig
import com.velvovik.sdk.base.ScheduledTask
import com.velvovik.sdk.base.SdkExecutor
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.internal.services.ServiceResult
import utils.AdUtils

/**
 * One network's bidder for one ad type: it bids for the request, holds its bid, hears whether it
 * won, and gives the winner's ad agent. The network answers requestBid with onBidResponse, or
 * with the agent it loaded for the bid (onAgentLoaded), or fails it with onRequestFailed.
 */
abstract class BiddingAgent(placementId: String, @JvmField val type: Int, info: NetworkConfig) :
    MediationAdUnit(placementId, info), LoadListener {

    var adAgent: AdAgent? = null
    var bidPrice = 0.0
    var bidReady = false
    var bidRequestId = ""
    var expirationTask: ScheduledTask? = null
    var expiresAt = 0L
    /** The won bid of a network that bids with its own request, with the ad's markup. */
    var bidding: BidResult? = null

    /**
     * The network whose ad the bid is for, where this network mediates others.
     */
    var networkName: String? = null

    /**
     * This network's price for its ad type when the bid's own price is unknown.
     */
    val defaultPrice: Double
        get() = findNetworkPrice(type, network)

    /**
     * The eCPM the configuration's floors give a network for ad type 1, 2 or 4; 0 for none.
     */
    fun findNetworkPrice(type: Int, net: String): Double {
        // Type 2 reads index 1 of adTypeECPM; type 3 gives 0.0.
        val index = when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            else -> return 0.0
        }
        // A missing adapter, list or entry gives 0.0; the adapter lookup may load its class.
        return ServiceLocator.networks.findAdapter(net)?.adTypeECPM?.get(index)?.toDouble() ?: 0.0
    }

    override val cpm: Double
        get() = bidPrice

    abstract fun requestBid(request: BidRequest)

    abstract fun createAdAgent(): AdAgent

    /**
     * Only a ready bid counts; a failed or dropped one does not.
     */
    open fun isAdCached() = statusCode == STATUS_READY

    /**
     * The agent that shows the won bid, held by this unit and loading for its manager.
     */
    fun loadAd(agent: AdAgent, listener: LoadListener) {
        adAgent = agent
        // Without a manager the agent is held but not set up.
        manager?.let { agent.initManager(it, cpm, networkInfo) }
        agent.loadListener = listener
    }

    /**
     * Tells the network whether it won (status 0) or lost; then the notice goes on.
     */
    open fun onBidNotice(notice: BidResponse) {
        notice.notifyWin()
    }

    fun onBidResponse(price: Double) {
        // A new bid clears the last error and marks the unit ready.
        bidPrice = price
        error = ""
        statusCode = STATUS_READY
        lastRequestTime = 0L
        resumeFlow()
    }

    /**
     * Drops the held bid: 2 when it expired or timed out, which also drops its agent.
     */
    fun setBidStatus(status: Int) {
        expirationTask?.cancel()
        expirationTask = null
        bidReady = false
        // Only a ready status falls back to ERROR_NONE; a failure status stays.
        if (statusCode == STATUS_READY) statusCode = ERROR_NONE
        // Status 0 keeps the agent, since it left for the screen and must not be disposed here.
        if (status == 2) adAgent?.let {
            adAgent = null
            it.disposeAd()
        }
    }

    /**
     * A bid already told it won (its expiry runs) is not told it lost.
     */
    fun canNotifyLoss() = expirationTask == null

    /**
     * The bid is dropped, and the agent that loaded it with it.
     */
    override fun disposeAd() {
        // The reference is cleared before the agent is disposed, so a repeated call disposes
        // nothing twice.
        super.disposeAd()
        adAgent?.let {
            adAgent = null
            it.disposeAd()
        }
    }

    /**
     * The agent left for the screen, so the bid is spent.
     */
    fun onAgentDetached() = setBidStatus(0)

    override fun onAgentLoaded(agent: AdAgent) {
        adAgent = agent
        // The loaded agent's cpm becomes the bid price.
        onBidResponse(agent.cpm)
    }

    override fun onAgentFailed(agent: AdAgent) {
        onRequestFailed(agent.error, AdUtils.toErrorCode(agent.statusCode), -1)
    }

    override fun onRequestFailed(message: String, code: Int, penalty: Int) {
        // The failure is recorded first, so the flow goes on with this unit already failed.
        super.onRequestFailed(message, code, penalty)
        resumeFlow()
    }

    override fun onRequestTimeout() {
        super.onRequestTimeout()
        resumeFlow()
    }

    /**
     * The bid request is over, so the bidding flow goes on with the next unit.
     */
    private fun resumeFlow() {
        (manager as? BidController)?.flow?.let {
            // Reached only when the manager is a BidController with a flow; otherwise the end of
            // this request is passed to nothing.
            it.request.cancel()
            SdkExecutor.postOnBackground(it)
        }
    }
}

/**
 * A bid's outcome for one network: status 0 is a win at the clearing price, 2 a timeout, 100 to
 * 103 a loss.
 */
open class BidResponse(@JvmField val status: Int, @JvmField val network: String, @JvmField val price: Double) {
    /**
     * Does nothing unless a subclass tells the network.
     */
    open fun notifyWin() {}

    open fun onResponse(result: ServiceResult) {}
}

/**
 * A bid: its price and the markup that loads its ad.
 */
class BidResult(@JvmField val price: Double, @JvmField val adMarkup: String? = null)
