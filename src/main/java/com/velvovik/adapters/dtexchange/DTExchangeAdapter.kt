package com.velvovik.adapters.dtexchange

import ads.preview.AdViewSize
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BannerAgent
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.NetworkConfig

/**
 * The DT Exchange network, created by its name. Its settings give the app id ("AppID") and the
 * spot ids ("banner_", "reward_" and the entry's label); its files offer the banner and the
 * rewarded ad.
 */
class DTExchangeAdapter : MediationAdapter("DTExchange"), OnFyberMarketplaceInitializedListener {

    override fun getAdapterVersion() = "8.3.1.0"

    override fun getVersionAndVerify(): String = InneractiveAdManager.getVersion()

    override fun getRequiredVersion() = "8.3.1"

    override fun prepareSettings(info: NetworkConfig) {
        appID = (info as NetworkInfo).getSettings().optString("AppID")
    }

    override fun initMain() {
        InneractiveAdManager.initialize((getContextService() as AppContextService).context, appID, this)
    }

    override fun onFyberMarketplaceInitialized(status: OnFyberMarketplaceInitializedListener.FyberInitStatus) {
        // Only SUCCESSFULLY counts as success; any other status passes its name as the error.
        onInitialized(if (status == OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY) null else status.name)
    }

    /**
     * Only the banner and the rewarded ad are built here; no interstitial is overridden.
     */
    override fun initBanner(info: NetworkConfig, size: AdViewSize): BannerAgent =
        (info as NetworkInfo).let { FyberBannerAd(it.getSettings().getBannerId(it.label)) }

    override fun initRewarded(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { FyberRewardedAd(it.getSettings().getRewardId(it.label)) }
}
