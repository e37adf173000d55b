/*
 * Runs a client-side bid for one placement through Bigo agents when platform is 0, or through
 * Pangle agents for any other value. requestBid builds the agent for the ad type, registers it
 * with loadAd and as its load listener, then starts the request. onAgentLoaded reads the price
 * from the loaded ad, sets the agent's cpm and passes it to the base class, or fails the agent
 * when there is no ad or no bid data. onBidNotice later reports a win or a loss to that SDK's
 * bidding object and then calls notice.notifyWin.
 */
package com.velvovik.adapters.bigo

import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.velvovik.adapters.pangle.PangleAdHolder
import com.velvovik.adapters.pangle.PangleBannerAd
import com.velvovik.adapters.pangle.PangleInterstitialAd
import com.velvovik.adapters.pangle.PangleNativeAd
import com.velvovik.adapters.pangle.PangleRewardedAd
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.bidding.BidResponse
import com.velvovik.mediation.bidding.BiddingAgent as BiddingUnit
import java.util.Locale
import org.json.JSONObject

internal class BiddingAgent(
    adType: Int,
    data: NetworkConfig,
    placementId: String,
    private val platform: Int
) : BiddingUnit(placementId, adType and 8.inv(), data) {

    /**
     * Bit 8 of the ad type selects the native (video-capable) agent for type 1 instead of a
     * plain banner.
     */
    private val isVideo = (adType and 8) == 8

    override fun createAdAgent(): AdAgent {
        // The !! throws when no agent is held.
        return adAgent!!
    }

    override fun isAdCached(): Boolean {
        // Pangle needs both the base state and the agent's own cache check; Bigo needs only an
        // agent to be present plus the base state.
        if (platform != 0)
            return super.isAdCached() && (adAgent?.isAdCached() ?: false)
        return adAgent != null && super.isAdCached()
    }

    override fun onAgentLoaded(agent: AdAgent) {
        when {
            platform != 0 -> {
                // Callbacks from any agent other than the current one are ignored, so a stale
                // agent cannot set a price.
                if (adAgent == agent) {
                    val ad = (agent as? PangleAdHolder)?.getLoadedAd()
                    if (ad == null)
                        agent.onAdFailedToLoad("Ad id null", 0)
                    else {
                        val bid = ad.mediaExtraInfo
                        // Failure code 6 marks a placement with no bid data in both branches.
                        if (bid.isNullOrEmpty())
                            agent.onAdFailedToLoad("Not bidding placement", 6)
                        else {
                            // A missing or non-numeric "price" gives 0.0; an Integer 3 becomes
                            // 3.0.
                            agent.cpm = (bid["price"] as? Number)?.toDouble() ?: 0.0
                            super.onAgentLoaded(agent)
                        }
                    }
                }
            }
            else -> {
                if (adAgent == agent) {
                    val ad = (agent as? AdProvider)?.ad
                    if (ad == null)
                        agent.onAdFailedToLoad("Ad is null", 0)
                    else {
                        val bid = ad.bid
                        if (bid == null)
                            agent.onAdFailedToLoad("Not bidding placement", 6)
                        else {
                            // The agent's price must be set before super.onAgentLoaded, which bids
                            // it.
                            agent.cpm = bid.price
                            super.onAgentLoaded(agent)
                        }
                    }
                }
            }
        }
    }

    override fun requestBid(request: BidRequest) {
        if (platform != 0) {
            // type is the masked value, so only 1, 2 and 4 are handled and any other value throws.
            val agent: AdAgent = when (type) {
                1 -> if (isVideo) PangleNativeAd(placementId)
                else PangleBannerAd(placementId)
                2 -> PangleInterstitialAd(placementId)
                4 -> PangleRewardedAd(placementId)
                else -> throw NoWhenBranchMatchedException()
            }
            loadAd(agent, this)
            // The listener is set before beginRequest so the load result reaches onAgentLoaded.
            agent.loadListener = this
            agent.beginRequest()
            return
        }

        val agent: AdAgent = when (type) {
            1 -> if (isVideo) NativeAgent(placementId)
            else BannerAgent(placementId)
            2 -> InterstitialAgent(placementId)
            4 -> BigoRewardedAd(placementId)
            else -> throw NoWhenBranchMatchedException()
        }
        loadAd(agent, this)
        agent.loadListener = this
        agent.beginRequest()
    }

    override fun onBidNotice(notice: BidResponse) {
        if (platform != 0) {
            val bidding = (adAgent as? PangleAdHolder)?.getLoadedAd() as? PAGClientBidding
            if (bidding == null) JSONObject().put("error", "Bid client is null")
            else if (notice.status == 0) bidding.win(notice.price)
            else if (canNotifyLoss()) {
                // Listed networks map to fixed source names; any other name is lowercased with
                // Locale.ENGLISH so device locale cannot change the casing.
                val source = when (notice.network) {
                    "IronSource" -> "is"
                    "Facebook" -> "fan"
                    "AdMob" -> "admob"
                    "AppLovin" -> "applovin"
                    else -> notice.network.lowercase(Locale.ENGLISH)
                }
                // Status 2 and 100 pass through, 102 and 103 both become "102", and every other
                // status, 101 included, becomes "1".
                val lossType = when (notice.status) {
                    2 -> "2"
                    100 -> "100"
                    102, 103 -> "102"
                    else -> "1"
                }
                bidding.loss(notice.price, lossType, source)
                // The ad is disposed only after a reported loss; when canNotifyLoss is false a
                // lost ad is kept.
                disposeAd()
            }
            // notice.notifyWin runs on every branch, including when no bid client exists.
            notice.notifyWin()
            return
        }

        val bid = (adAgent as? AdProvider)?.ad?.bid
        if (bid == null) JSONObject().put("error", "Bid client is null")
        else {
            // Three network names are respelled for Bigo; all others pass unchanged.
            val source = when (notice.network) {
                "Vungle" -> "Liftoff"
                "IronSource" -> "ironSource"
                "AppLovin" -> "Applovin"
                else -> notice.network
            }
            if (notice.status == 0) bid.notifyWin(notice.price, source)
            else if (canNotifyLoss()) {
                // Status 103 becomes 101, as do 101 and 102; 100 stays 100 and everything else
                // becomes 1.
                val lossType = when (notice.status) {
                    100 -> 100
                    101, 102, 103 -> 101
                    else -> 1
                }
                bid.notifyLoss(notice.price, source, lossType)
                disposeAd()
            }
        }
        // Like the Pangle path, this runs whether or not a bid object was found.
        notice.notifyWin()
    }
}
