/*
 * Connects the Chartboost SDK to the mediation. prepareSettings reads the app id and signature,
 * and initMain starts the SDK with them, passing this object as its StartCallback.
 * onStartCompleted then reports onInitialized with the error's text or null. Each ad agent gets
 * its location from the label's settings, plus the one Mediation descriptor all agents share.
 */
package com.velvovik.adapters.chartboost

import ads.preview.AdViewSize
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.Mediation
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.events.StartError
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BannerAgent
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.NetworkConfig

/**
 * The Chartboost network, created by its name. Its settings give the app id ("AppID") and
 * signature ("AppSignature") and the locations ("banner_", "inter_", "reward_" and the entry's
 * label); every ad names this mediation to the SDK.
 */
class ChartboostAdapter : MediationAdapter("Chartboost"), StartCallback {

    /**
     * Filled by prepareSettings; it stays empty until that runs.
     */
    private var appSignature = ""

    override fun getAdapterVersion() = "9.7.0.0"

    /**
     * Built during construction by calling getAdapterVersion, which is safe to call that early
     * because the override returns a constant; the same value serves as both version arguments.
     */
    private val mediation = Mediation("velvovik", getAdapterVersion(), getAdapterVersion())

    override fun getVersionAndVerify(): String = Chartboost.getSDKVersion()

    override fun getRequiredVersion() = "9.7.0"

    override fun prepareSettings(info: NetworkConfig) {
        val settings = (info as NetworkInfo).getSettings()
        appID = settings.optString("AppID")
        appSignature = settings.optString("AppSignature")
    }

    override fun initMain() {
        Chartboost.startWithAppId((getContextService() as AppContextService).context, appID, appSignature, this)
    }

    override fun onStartCompleted(error: StartError?) {
        // With no StartError this passes null, so onInitialized receives a message only when the
        // start reported an error.
        onInitialized(error?.toString())
    }

    override fun initBanner(info: NetworkConfig, size: AdViewSize): BannerAgent =
        (info as NetworkInfo).let { ChartboostBannerAd(it.getSettings().getBannerId(it.label), mediation) }

    override fun initInterstitial(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { ChartboostInterstitial(it.getSettings().getInterstitialId(it.label), mediation) }

    override fun initRewarded(info: NetworkConfig): AdAgent =
        (info as NetworkInfo).let { ChartboostRewardedAd(it.getSettings().getRewardId(it.label), mediation) }
}
