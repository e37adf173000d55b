package com.velvovik.adapters.applovin

import ads.preview.AdViewSize
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BannerAgent
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.bidding.BiddingAgent

/**
 * The AppLovin network, created by its name. Its settings give the SDK key ("AppID") and the
 * zone ids ("banner_", "inter_", "reward_" and the entry's label); without a zone the ad loads by
 * size. An entry of another network mediated by "max" adds its ad unit id of the same key, which
 * turns on MAX mode.
 */
class AppLovinAdapter : AppLovinBaseAdapter("AppLovin") {

    override fun prepareSettings(info: NetworkConfig) {
        appID = (info as NetworkInfo).getSettings().optString("AppID")
    }

    override fun initBanner(info: NetworkConfig, size: AdViewSize): BannerAgent =
        AppLovinBannerAd(zoneId(info, 1), sdk)

    override fun initInterstitial(info: NetworkConfig): AdAgent =
        AppLovinFullscreenAd(zoneId(info, 2), sdk, 0)

    /**
     * The last argument tells the full-screen agent apart: 0 for interstitial, 1 for rewarded.
     */
    override fun initRewarded(info: NetworkConfig): AdAgent =
        AppLovinFullscreenAd(zoneId(info, 4), sdk, 1)

    override fun connectToOwnMediation(unit: BiddingAgent) {
        // The bidding unit's own type picks the key.
        val id = zoneId(unit.networkInfo, unit.type)
        // Adds each non-empty id once, so repeated units do not duplicate it.
        if (id.isNotEmpty() && !AppLovinUtils.adUnitIds.contains(id)) AppLovinUtils.adUnitIds.add(id)
    }

    private fun zoneId(info: NetworkConfig, adType: Int): String {
        // Any type other than 1 or 2 reads the reward_ key.
        val prefix = when (adType) {
            1 -> "banner_"
            2 -> "inter_"
            else -> "reward_"
        }
        return (info as NetworkInfo).let { it.getSettings().optString(prefix + it.label) }
    }
}
