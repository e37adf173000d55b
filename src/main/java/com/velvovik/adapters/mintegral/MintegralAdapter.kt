/*
 * Starts the Mintegral SDK with the app id and app key from the settings, and builds one bid agent
 * per format from a "placementId:unitId" setting. prepareSettings must run before initMain, which
 * reads both appID and appKey. The SDK reports its outcome through onInitSuccess or onInitFail,
 * and both forward it to onInitialized.
 */
package com.velvovik.adapters.mintegral

import ads.preview.AdViewSize
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.bidding.BiddingAgent

/**
 * Mintegral bids only: every agent loads a won bid's token. Its settings hold appId, appKey and,
 * under the keys of getRemoteField, each format's "placementId:unitId".
 */
class MintegralAdapter : MediationAdapter("Mintegral"), SDKInitStatusListener {

    /**
     * Kept beside appID because the SDK's configuration map needs both values.
     */
    private var appKey = ""

    override fun getAdapterVersion() = "16.8.0.0"

    override fun getVersionAndVerify() = "16.8.0"

    override fun getRequiredVersion() = "16.8.0"

    override fun prepareSettings(info: NetworkConfig) {
        val settings = (info as NetworkInfo).getSettings()
        appID = settings.optString("appId")
        appKey = settings.optString("appKey")
    }

    override fun initMain() {
        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        sdk.init(sdk.getMBConfigurationMap(appID, appKey), (getContextService() as AppContextService).context, this)
    }

    override fun onInitSuccess() = onInitialized()

    /**
     * A null failure message is replaced, so a failure always reaches onInitialized with some
     * text.
     */
    override fun onInitFail(message: String?) = onInitialized(message ?: "Init failed")

    /**
     * A banner bids with its size; with the native flag (8) the banner is native.
     */
    override fun initBidding(adType: Int, info: NetworkConfig, size: AdViewSize?): BiddingAgent? {
        val unit = (info as NetworkInfo).getSettings().optString(getRemoteField(adType, size, true, true) ?: return null)
        // "123:456" gives placement 123 and unit 456. An empty value, a value without a colon, or
        // one with two colons splits into a count other than 2, so no agent is built.
        val ids = unit.split(':').takeIf { it.size == 2 }?.let { MBridgeIds(it[0], it[1]) } ?: return null
        // Only ad type 1 with a known size gets a developer-set banner size; every other case
        // passes null.
        val bannerSize = if (adType == 1 && size != null) BannerSize(BannerSize.DEV_SET_TYPE, size.width, size.height) else null
        // Clearing bit 8 hands the agent the plain format, so a native banner type 9 becomes 1.
        return MintegralBidAd(adType and 8.inv(), info, ids, bannerSize)
    }
}
