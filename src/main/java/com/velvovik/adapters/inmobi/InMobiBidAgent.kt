/*
 * Runs bidding for one InMobi placement. requestBid builds a banner or interstitial agent tied to
 * itself, registers it through loadAd, and then preloads it on the main thread. The fetch callback
 * from that agent's listener comes back through onBidSuccess, which reports the bid.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.bidding.BiddingAgent
import com.velvovik.sdk.base.SdkExecutor
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus

internal class InMobiBidAgent(
    adType: Int,
    data: NetworkConfig,
    private val placement: Long
) : BiddingAgent(placement.toString(), adType, data) {

    override fun createAdAgent(): AdAgent {
        // The !! throws if no agent has been assigned yet.
        return adAgent!!
    }

    override fun requestBid(request: BidRequest) {
        loadAd(
            when(type) {
                // Type 1 builds a banner agent, and every other type builds an interstitial agent.
                1 -> InMobiBannerAgent(placement, this)
                else -> InMobiInterstitialAgent(placement, this)
            }, this
        )
        val context = request.context
        SdkExecutor.postOnMain {
            (createAdAgent() as InMobiAgent).preload(context, this)
        }
    }

    fun onBidSuccess(agent: AdAgent, info: AdMetaInfo) {
        // Callbacks from an agent that is no longer current are ignored.
        if (this.adAgent != agent) return
        val status = InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_ERROR)
        SdkExecutor.executor.execute {
            creativeIdentifier = info.creativeID
            onBidResponse(info.bid)
            // If nothing is cached after the bid response, the request fails with a NO_ERROR
            // status, which toErrorCode maps to 0 through its else branch.
            if(!isAdCached()) {
                onRequestFailed(status.message, toErrorCode(status), -1)
            }
        }
    }
}
