/*
 * Connects the Bigo SDK to the mediation. prepareSettings stores the "appId", getVerifyError
 * rejects an empty one, and initMain passes it to BigoAdSdk.initialize, whose callback reports
 * onInitialized. The init methods wrap the label's slot in this package's banner, interstitial or
 * rewarded agent. initBidding makes a bidding agent only for a slot that is set.
 */
package com.velvovik.adapters.bigo

import ads.preview.AdViewSize
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.NetworkConfig
import sg.bigo.ads.api.AdConfig
import sg.bigo.ads.api.BigoAdSdk

/**
 * Bigo: the SDK starts with the "appId" of the network's settings. A waterfall entry loads the
 * slot its settings give for its label ("banner_<label>", "inter_<label>", "reward_<label>"); a
 * bidding slot ("banner_rtb", "banner_native_rtb", "inter_rtb", "reward_rtb") bids.
 */
class BigoAdapter : MediationAdapter("Bigo") {
    override fun getAdapterVersion() = "4.9.0.0"

    override fun getVersionAndVerify() = "4.9.0"

    override fun getRequiredVersion() = "4.9.0"

    override fun getVerifyError() = if (appID.isEmpty()) "AppId is empty" else null

    override fun prepareSettings(info: NetworkConfig) {
        appID = (info as NetworkInfo).getSettings().getString("appId")
    }

    override fun initMain() {
        BigoAdSdk.initialize((getContextService() as AppContextService).context,
            AdConfig.Builder().setAppId(appID).build()) { onInitialized() }
    }

    /**
     * The unqualified BannerAgent here is this package's class, so the return type names the
     * mediation's BannerAgent in full to tell them apart.
     */
    override fun initBanner(info: NetworkConfig, size: AdViewSize): com.velvovik.mediation.BannerAgent =
        (info as NetworkInfo).let { BannerAgent(it.getSettings().getBannerId(it.label)) }

    override fun initInterstitial(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { InterstitialAgent(it.getSettings().getInterstitialId(it.label)) }

    override fun initRewarded(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { BigoRewardedAd(it.getSettings().getRewardId(it.label)) }

    override fun initBidding(adType: Int, info: NetworkConfig, size: AdViewSize?): com.velvovik.mediation.bidding.BiddingAgent? {
        // getRemoteField gives the slot's settings key or null. A null key or an empty setting
        // means no bidding agent for this ad type and size.
        val slot = getRemoteField(adType, size, true, true)?.let { (info as NetworkInfo).getSettings().optString(it) }
        return if (slot.isNullOrEmpty()) null else BiddingAgent(adType, info, slot, 0)
    }
}
