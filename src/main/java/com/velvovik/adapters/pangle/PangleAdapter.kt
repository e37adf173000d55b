package com.velvovik.adapters.pangle

import ads.preview.AdViewSize
import com.bytedance.sdk.openadsdk.api.PAGConfig
import com.bytedance.sdk.openadsdk.api.PAGSdk
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BannerAgent
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.bidding.BiddingAgent

/**
 * Pangle: the SDK starts with the "appId" of the network's settings. A waterfall entry loads the
 * slot its settings give for its label ("banner_<label>", "inter_<label>", "reward_<label>"); a
 * bidding slot ("banner_rtb", "banner_native_rtb", "inter_rtb", "reward_rtb") bids through the
 * Bigo bidding agent for the Pangle platform.
 */
class PangleAdapter : MediationAdapter("Pangle") {
    override fun getAdapterVersion() = "6.5.0.0"

    override fun getVersionAndVerify() = "6.5.0"

    override fun getRequiredVersion() = "6.5.0"

    override fun prepareSettings(info: NetworkConfig) {
        // getString throws when "appId" is missing, so settings without it fail here.
        appID = (info as NetworkInfo).getSettings().getString("appId")
    }

    override fun initMain() {
        PAGSdk.init((getContextService() as AppContextService).context, PAGConfig.Builder().appId(appID).build(),
            object : PAGSdk.PAGInitCallback {
                override fun success() = onInitialized()
                // The code is kept beside the message, e.g. "Timeout (3)". A null message reads as
                // "null".
                override fun fail(code: Int, message: String?) = onInitialized("$message ($code)")
            })
    }

    override fun initBanner(info: NetworkConfig, size: AdViewSize): BannerAgent =
        (info as NetworkInfo).let { PangleBannerAd(it.getSettings().getBannerId(it.label)) }

    override fun initInterstitial(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { PangleInterstitialAd(it.getSettings().getInterstitialId(it.label)) }

    override fun initRewarded(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { PangleRewardedAd(it.getSettings().getRewardId(it.label)) }

    override fun initBidding(adType: Int, info: NetworkConfig, size: AdViewSize?): BiddingAgent? {
        // A format with no remote field gives a null slot, and a missing setting gives "". Both
        // give no agent.
        val slot = getRemoteField(adType, size, true, true)?.let { (info as NetworkInfo).getSettings().optString(it) }
        // The last argument 1 is passed for every Pangle format.
        return if (slot.isNullOrEmpty()) null else com.velvovik.adapters.bigo.BiddingAgent(adType, info, slot, 1)
    }
}
