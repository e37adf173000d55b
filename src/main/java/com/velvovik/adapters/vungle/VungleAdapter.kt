package com.velvovik.adapters.vungle

import ads.preview.AdViewSize
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.bidding.BiddingAgent
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError

/**
 * Vungle bids with its own request to its bid server, whose address is the setting
 * BID_SERVER_URL. Its settings hold appId, publisherId, endpoint and, under the keys of
 * getRemoteField, each format's placement id.
 */
class VungleAdapter : MediationAdapter("Vungle"), InitializationListener {

    /**
     * Both stay "" until prepareSettings reads them. A missing key also reads as "".
     */
    private var publisherId = ""
    private var endpoint = ""

    override fun getAdapterVersion() = "7.4.0.0"

    override fun getVersionAndVerify(): String = VungleAds.getSdkVersion()

    override fun getRequiredVersion() = "7.4.0"

    override fun prepareSettings(info: NetworkConfig) {
        val settings = (info as NetworkInfo).getSettings()
        appID = settings.optString("appId")
        publisherId = settings.optString("publisherId")
        endpoint = settings.optString("endpoint")
    }

    override fun initMain() {
        VungleAds.init((getContextService() as AppContextService).context, appID, this)
    }

    override fun onSuccess() = onInitialized()

    /**
     * The error message is reported as the initialization failure.
     */
    override fun onError(error: VungleError) = onInitialized(error.errorMessage)

    override fun initBidding(adType: Int, info: NetworkConfig, size: AdViewSize?): BiddingAgent? {
        // A format with no remote field, or an empty placement id, gives no agent.
        val placementId = (info as NetworkInfo).getSettings()
            .optString(getRemoteField(adType, size, true, true) ?: return null).ifEmpty { return null }
        // These are the values prepareSettings read for the whole network, shared by every format.
        return VungleBidAdapter(adType, info, placementId, appID, publisherId, endpoint)
    }

    companion object {
        /** The meta-data key of the bid server's address, such as http://127.0.0.1:8080/. */
        const val BID_SERVER_URL = "com.velvovik.vungle.bid.url"
    }
}
