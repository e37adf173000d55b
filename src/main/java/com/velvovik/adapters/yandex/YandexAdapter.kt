/*
 * Brings Yandex ad units into the waterfall. Each unit is looked up in the settings under the key
 * that createPlacementId builds from the entry's label and a format number. Both version strings
 * come from YandexAdUtils request parameters. initMain starts the SDK on the application context
 * and reports to onInitialized. initMainFromSecondProcess starts it on the given context without
 * reporting.
 */
package com.velvovik.adapters.yandex

import ads.preview.AdViewSize
import android.content.Context
import com.velvovik.adapters.mintegral.MintegralFullscreenAd
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BannerAgent
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.NetworkConfig
import com.yandex.mobile.ads.common.MobileAds

/**
 * Yandex in the waterfall. Its settings name each ad unit by format and label, as
 * NetworkInfo.createPlacementId gives the key: banner_<label> (MREC, LEAD), banner_native_<label>,
 * inter_<label>, reward_<label>.
 */
class YandexAdapter : MediationAdapter("Yandex") {

    /**
     * The !! throws NullPointerException if the parameters lack this key; the next line does the
     * same.
     */
    override fun getAdapterVersion() = YandexAdUtils.getRequestParameters()["adapter_version"]!!

    override fun getVersionAndVerify() = YandexAdUtils.getRequestParameters()["adapter_network_sdk_version"]!!

    override fun getRequiredVersion() = "3.8.0"

    override fun initMain() {
        MobileAds.initialize((getContextService() as AppContextService).context) { onInitialized() }
    }

    override fun initMainFromSecondProcess(context: Context) {
        MobileAds.initialize(context) {}
    }

    override fun initBanner(info: NetworkConfig, size: AdViewSize): BannerAgent {
        // Format 9 is banner type 1 with flag 8 set. When a unit is configured for it, that unit
        // wins over a plain banner unit.
        val native = unitId(info, 9, size)
        // With neither unit set no banner can be built, and NotImplementedError is thrown.
        return if (native != null) YandexNativeAd(native) else YandexBannerAd(unitId(info, 1, size) ?: throw NotImplementedError())
    }

    override fun initInterstitial(info: NetworkConfig): AdAgent =
        MintegralFullscreenAd(unitId(info, 2, null) ?: throw NotImplementedError(), 3)

    override fun initRewarded(info: NetworkConfig): AdAgent =
        MintegralFullscreenAd(unitId(info, 4, null) ?: throw NotImplementedError(), 4)

    /**
     * Returns null both when no key can be built and when the setting is empty, since optString
     * yields an empty string for a missing key.
     */
    private fun unitId(info: NetworkConfig, format: Int, size: AdViewSize?): String? {
        val network = info as NetworkInfo
        val key = network.createPlacementId(network.label, format, size, true, true) ?: return null
        return network.getSettings().optString(key).ifEmpty { null }
    }
}
