package com.velvovik.adapters.ironsource

import ads.preview.AdViewSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.utils.IronSourceUtils as SdkUtils
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BannerAgent
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.bidding.BiddingAgent

/**
 * The IronSource network. Its settings give the app key ("AppKey"), the demand-only instance ids
 * of the waterfall ("banner_InstanceID", "inter_InstanceID", "reward_InstanceID") and the LevelPlay
 * ad units that bid ("banner_rtb", "inter_rtb", "reward_rtb").
 */
class IronSourceAdapter : MediationAdapter("IronSource"), InitializationListener {

    override fun getAdapterVersion() = "8.1.0.0"

    override fun getVersionAndVerify(): String = SdkUtils.getSDKVersion()

    override fun getRequiredVersion() = "8.1.0"

    /**
     * An empty app key fails verification with this message.
     */
    override fun getVerifyError(): String? = if (appID.isEmpty()) "AppKey is empty" else null

    override fun prepareSettings(info: NetworkConfig) {
        appID = (info as NetworkInfo).getSettings().optString("AppKey")
    }

    override fun initMain() {
        // Init is given the activity, not the application context.
        IronSource.init((getContextService() as AppContextService).activity, appID, this)
    }

    /**
     * Completion carries no error, so this always reports success.
     */
    override fun onInitializationComplete() {
        onInitialized()
    }

    /**
     * Waterfall ids always use the fixed label InstanceID, not the entry's label.
     */
    override fun initBanner(info: NetworkConfig, size: AdViewSize): BannerAgent =
        IronSourceBanner((info as NetworkInfo).getSettings().getBannerId("InstanceID"))

    /**
     * The last argument tells the full-screen agent apart: 0 for interstitial, 1 for rewarded.
     */
    override fun initInterstitial(info: NetworkConfig): AdAgent =
        IronSourceDemandOnlyAd((info as NetworkInfo).getSettings().getInterstitialId("InstanceID"), 0)

    override fun initRewarded(info: NetworkConfig): AdAgent =
        IronSourceDemandOnlyAd((info as NetworkInfo).getSettings().getRewardId("InstanceID"), 1)

    /**
     * A LevelPlay ad unit bids where the settings name one for the ad type; else the type stays in
     * the waterfall.
     */
    override fun initBidding(adType: Int, info: NetworkConfig, size: AdViewSize?): BiddingAgent? {
        val key = getRemoteField(adType, size, false, false) ?: return null
        val unitId = (info as NetworkInfo).getSettings().optString(key)
        return if (unitId.isEmpty()) null else IronSourceBidding(unitId, adType, info)
    }
}
