/*
 * Connects the InMobi SDK to the mediation layer. prepareSettings reads the account id into appID,
 * and initMain passes it to InMobiSdk.init, so prepareSettings has to run first. The SDK's answer
 * comes back to this adapter as its listener and goes on to onInitialized. Waterfall entries
 * become agents over numeric placement ids read for the entry's label, and initBidding makes a bid
 * agent only where a bidding placement is set.
 */
package com.velvovik.adapters.inmobi

import ads.preview.AdViewSize
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BannerAgent
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.bidding.BiddingAgent

/**
 * The InMobi network, created by its name. Its settings give the account id ("AccountID"), the
 * placement ids of the waterfall ("banner_", "inter_", "reward_" and the entry's label) and those
 * that bid ("banner_rtb", "inter_rtb", "reward_rtb").
 */
class InMobiAdapter : MediationAdapter("InMobi"), SdkInitializationListener {

    override fun getAdapterVersion() = "10.7.0.0"

    override fun getVersionAndVerify(): String = InMobiSdk.getVersion()

    override fun getRequiredVersion() = "10.7.0"

    override fun prepareSettings(info: NetworkConfig) {
        appID = (info as NetworkInfo).getSettings().optString("AccountID")
    }

    override fun initMain() {
        InMobiSdk.init((getContextService() as AppContextService).context, appID, null, this)
    }

    override fun onInitializationComplete(error: Error?) {
        // A null error passes a null message to onInitialized; otherwise the error's message is
        // passed on.
        onInitialized(error?.message)
    }

    /**
     * The placement id must be numeric: toLong throws NumberFormatException for an empty or
     * non-numeric setting.
     */
    override fun initBanner(info: NetworkConfig, size: AdViewSize): BannerAgent =
        (info as NetworkInfo).let { InMobiBannerAgent(it.getSettings().getBannerId(it.label).toLong(), null) }

    override fun initInterstitial(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { InMobiInterstitialAgent(it.getSettings().getInterstitialId(it.label).toLong(), null) }

    /**
     * Rewarded placements reuse InMobiInterstitialAgent; only the settings key differs from the
     * interstitial case.
     */
    override fun initRewarded(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { InMobiInterstitialAgent(it.getSettings().getRewardId(it.label).toLong(), null) }

    override fun initBidding(adType: Int, info: NetworkConfig, size: AdViewSize?): BiddingAgent? {
        val key = getRemoteField(adType, size, false, false) ?: return null
        // optLong gives 0 both for a missing key and for a value that is not a number.
        val placement = (info as NetworkInfo).getSettings().optLong(key)
        // A zero placement means this ad type gets no bid agent.
        return if (placement == 0L) null else InMobiBidAgent(adType, info, placement)
    }
}
