/*
 * Stands for a placement that never serves an ad: nothing is ever cached, each bid fails at once,
 * and createAdAgent throws, which BidController.prepareWinner turns into a ban.
 */
package com.velvovik.internal.bidding

import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.bidding.BiddingAgent
import errors.UnsupportedAdException

class PlacementBidUnit(
    type: Int, networkInfo: NetworkInfo, placementId: String
) : BiddingAgent(placementId, type, networkInfo) {

    /**
     * Three known ids get display names; any other id is shown as is.
     */
    val displayName = when (this.placementId) {
        "admob" -> "AdMob"
        "max" -> "AppLovin"
        "is" -> "IronSource"
        else -> this.placementId
    }

    override fun isAdCached(): Boolean {
        return false
    }

    override fun requestBid(request: BidRequest) {
        onRequestFailed("Cross mediation: $placementId", 0, -1)
    }

    override fun createAdAgent(): AdAgent {
        throw UnsupportedAdException()
    }
}
