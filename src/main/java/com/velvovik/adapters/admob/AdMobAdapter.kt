/*
 * Plugs the Google Mobile Ads SDK into the mediation. initMain starts MobileAds with the app
 * context and passes this object as the completion listener, and that listener reports
 * onInitialized. The init methods build a native, banner, interstitial, rewarded or app open agent
 * from the network's settings.
 */
package com.velvovik.adapters.admob

import ads.preview.AdController
import ads.preview.AdViewSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BannerAgent
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.MediationAppOpenAd
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.PlacementConfigJson

/**
 * The AdMob network, created by its name. Its settings give the ad unit ids ("banner_", "inter_",
 * "reward_" and the entry's label); a native unit ("banner_native_" and the label) takes the
 * banner's place, and "openapp_" names the app open ad unit.
 */
class AdMobAdapter : MediationAdapter("AdMob"), OnInitializationCompleteListener {

    override fun getAdapterVersion() = "23.0.0.0"

    /**
     * Reads the linked SDK's version at runtime, unlike the fixed strings returned by
     * getAdapterVersion and getRequiredVersion.
     */
    override fun getVersionAndVerify(): String = MobileAds.getVersion().toString()

    override fun getRequiredVersion() = "23.0.0"

    override fun initMain() {
        MobileAds.initialize((getContextService() as AppContextService).context, this)
    }

    override fun onInitializationComplete(status: InitializationStatus) {
        onInitialized()
    }

    override fun initBanner(info: NetworkConfig, size: AdViewSize): BannerAgent = (info as NetworkInfo).let {
        // createPlacementId builds the native unit's settings key for this label and size.
        // optString yields an empty string when that key is missing, and that selects the plain
        // banner instead.
        val native = it.getSettings().optString(it.createPlacementId(it.label, 9, size, false, false))
        if (native.isNotEmpty()) AdMobNativeAgent(native) else AdMobBannerAd(it.getSettings().getBannerId(it.label))
    }

    override fun initInterstitial(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { AdManagerInterstitial(it.getSettings().getInterstitialId(it.label)) }

    override fun initRewarded(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { AdMobRewardedAgent(it.getSettings().getRewardId(it.label)) }

    /**
     * The app open unit id is read from the raw settings string passed in, not from a
     * NetworkConfig entry.
     */
    override fun initAppOpenAd(settings: String, manager: AdController): MediationAppOpenAd =
        AdMobAppOpenAd(PlacementConfigJson(settings).getString("openapp_"))
}
