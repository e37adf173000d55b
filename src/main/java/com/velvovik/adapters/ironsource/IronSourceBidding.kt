/*
 * Connects IronSource to the bidding flow. requestBid builds an agent for the ad type, sets a
 * waterfall floor from the request, then starts loading. When that agent loads, onAgentLoaded
 * reads its AdInfo, records network and instance, and turns revenue into a CPM and price accuracy
 * before the base class takes over. floorPrice links the two calls: the fallback price uses the
 * floor of the latest request.
 */
package com.velvovik.adapters.ironsource

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.bidding.BiddingAgent
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.WaterfallConfiguration
import errors.UnsupportedAdException
import org.json.JSONException

internal class IronSourceBidding(
    instanceId: String,
    type: Int,
    data: NetworkConfig
) : BiddingAgent(instanceId, type, data) {

    private var floorPrice = 0.0

    override fun createAdAgent(): AdAgent {
        // Relies on adAgent being set already; a null adAgent throws NullPointerException here.
        return adAgent!!
    }

    override fun isAdCached(): Boolean {
        return super.isAdCached() && adAgent?.isAdCached() == true
    }

    override fun onAgentLoaded(agent: AdAgent) {
        // Callbacks from any agent other than the current adAgent are ignored.
        if (agent != adAgent) return
        val adInfoProvider = agent as? AdInfoProvider
        val adInfo = adInfoProvider?.getAdInfo()
        // A load without an AdInfoProvider or AdInfo becomes a load failure instead of a priced
        // bid.
        if (adInfoProvider == null || adInfo == null) {
            agent.onAdFailedToLoad("Loaded but ad info is null", 0)
            return
        }

        networkName = IronSourceUtils.mapNetworkName(adInfo.adNetwork)
        adInfoProvider.setNetworkName(networkName)
        adInfoProvider.setInstanceId(adInfo.instanceId)

        var price: Double
        val revenue = adInfo.revenue
        if (revenue != null && revenue > 0.0) {
            // Precision BID gives accuracy 1, anything else 0; revenue times 1000 is the CPM, e.g.
            // 0.0025 becomes 2.5.
            priceAccuracy = if (adInfo.precision == "BID") 1 else 0
            price = revenue * 1000.0
        } else {
            agent.warning("Loaded with unknown price from ${adInfo.adNetwork} with encrypted CPM ${adInfo.encryptedCPM}")
            priceAccuracy = 2
            // Without revenue, accuracy is 2 and the price is the configured Facebook price, then
            // defaultPrice, then 0.001, raised to the floor if lower, e.g. defaultPrice 0 and
            // floor 1.5 give 1.5.
            price = when {
                networkName == "Facebook" -> findNetworkPrice(type, "Facebook")
                defaultPrice > 0 -> defaultPrice
                else -> 0.001
            }
            if (price < floorPrice) {
                price = floorPrice
            }
        }
        agent.cpm = price
        super.onAgentLoaded(agent)
    }

    @Throws(JSONException::class)
    override fun requestBid(request: BidRequest) {
        networkName = "IronSource"
        val agent: AdAgent
        // Type 1 builds a banner, 2 an interstitial agent (type 0), 4 a rewarded agent (type 1);
        // any other type throws.
        when (type) {
            1 -> {
                agent = IronSourceLevelPlayBanner(placementId)
            }
            2 -> {
                agent = IronSourceFullscreen(placementId, 0)
            }
            4 -> {
                agent = IronSourceFullscreen(placementId, 1)
            }
            else -> throw UnsupportedAdException()
        }
        loadAd(agent, this)
        // The floor is set before beginRequest so the load uses it; a floor of zero or below
        // installs an empty configuration.
        floorPrice = request.getPrice()
        IronSource.setWaterfallConfiguration(
            if (floorPrice > 0.0) WaterfallConfiguration.builder().setFloor(floorPrice).build()
            else WaterfallConfiguration.empty(),
            when (type) {
                1 -> IronSource.AD_UNIT.BANNER
                2 -> IronSource.AD_UNIT.INTERSTITIAL
                4 -> IronSource.AD_UNIT.REWARDED_VIDEO
                8 -> IronSource.AD_UNIT.NATIVE_AD
                else -> throw UnsupportedAdException()
            }
        )

        agent.beginRequest()
    }
}
