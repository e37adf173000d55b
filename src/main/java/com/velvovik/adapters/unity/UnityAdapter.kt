/*
 * Wires the Unity Ads SDK into the mediation layer. prepareSettings reads the game id into appID,
 * and initMain then starts the SDK with it. The two listener methods report success or failure
 * through onInitialized. Banner, interstitial and rewarded entries each become an agent over the
 * placement id their settings give for the entry's label.
 */
package com.velvovik.adapters.unity

import ads.preview.AdViewSize
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BannerAgent
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.NetworkConfig

/**
 * The Unity network, created by its name. Its settings give the game id ("AppID") and the
 * placement ids ("banner_", "inter_", "reward_" and the entry's label).
 */
class UnityAdapter : MediationAdapter("Unity"), IUnityAdsInitializationListener {

    override fun getAdapterVersion(): String = "4.12.0.0"

    override fun getVersionAndVerify(): String = UnityAds.getVersion()

    override fun getRequiredVersion(): String = "4.12.0"

    override fun prepareSettings(info: NetworkConfig) {
        appID = (info as NetworkInfo).getSettings().optString("AppID")
    }

    override fun initMain() {
        // The Application outlives any activity, so initialization does not depend on which screen
        // is showing.
        val context = (getContextService() as AppContextService).getApplication()
        // isDemoAdMode is passed as Unity's test-mode flag, so demo mode asks Unity for test ads.
        UnityAds.initialize(context, appID, isDemoAdMode(), this)
    }

    override fun onInitializationComplete() {
        onInitialized()
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String?) {
        // A null message falls back to the error's enum name, so failure always reaches
        // onInitialized with some text.
        onInitialized(message ?: error.name)
    }

    override fun initBanner(info: NetworkConfig, size: AdViewSize): BannerAgent =
        (info as NetworkInfo).let { UnityBannerAdapter(it.getSettings().getBannerId(it.label)) }

    /**
     * Interstitial and rewarded share one agent class and differ only in the settings key used.
     */
    override fun initInterstitial(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { UnityFullscreenAdapter(it.getSettings().getInterstitialId(it.label)) }

    override fun initRewarded(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { UnityFullscreenAdapter(it.getSettings().getRewardId(it.label)) }
}
