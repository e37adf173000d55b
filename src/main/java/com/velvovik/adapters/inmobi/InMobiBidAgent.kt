package com.velvovik.adapters.inmobi

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BidData
import com.velvovik.mediation.bidding.BiddingAgent
import com.velvovik.sdk.base.SdkExecutor
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus

internal class InMobiBidAgent(
    adType: Int,
    data: BidData,
    private val placementId: Long
) : BiddingAgent(placementId.toString(), adType, data) {

    override fun requireAgent(): AdAgent {
        // Only valid after requestBid has attached an agent; throws otherwise.
        return agent!!
    }

    override fun requestBid(request: BidRequest) {
        attachAgent(
            when(format) {
                // Format 1 is the banner agent; every other format uses the interstitial agent.
                1 -> InMobiBannerAgent(placementId, this)
                else -> InMobiInterstitialAgent(placementId, this)
            }
        )
        val context = request.context
        // Preload runs on the main thread.
        SdkExecutor.runOnMainThread {
            (requireAgent() as InMobiAgent).preload(context, this)
        }
    }

    fun onBidSuccess(agent: AdAgent, info: AdMetaInfo) {
        // Ignores callbacks from agents replaced since the bid started.
        if (this.agent != agent) return
        val status = InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_ERROR)
        SdkExecutor.execute {
            onExecuteSuccess(info.bid.toFloat(), info.creativeID)
            // If success was not recorded, it is reported as a load callback with a no-error
            // status.
            if(!isSucceeded) {
                testLoadCallback(status.message, toErrorCode(status))
            }
        }
    }
}
