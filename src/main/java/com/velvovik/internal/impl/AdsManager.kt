/*
 * Coordinates one ad controller from start-up to readiness. The constructor builds interstitial
 * and rewarded request controllers around an empty remote configuration, registers a weak
 * reference to itself in ServiceLocator.managers under its key, and posts background work carrying
 * the builder. applyConfig takes a fetched configuration or an error, copies privacy, settings and
 * consent values into shared ServiceLocator and RequestConfig state, then calls finishInit.
 * finishInit raises adapter eCPM floors, starts early-init adapters, marks the manager
 * initialized, rebuilds banner requests and both controllers with the new floors, and schedules
 * the listener callback. showAd and isReady both refuse when bit 2 of enabledFormats is clear or
 * the interstitial delay has not passed.
 */
package com.velvovik.internal.impl

import ads.preview.AdCallback
import ads.preview.AdController
import ads.preview.AdViewSize
import ads.preview.AdType
import ads.preview.ConsentFlow
import ads.preview.DivViewBinder
import androidx.activity.PangleBindOrIpLookup
import androidx.appcompat.app.MintegralBindOrConsentFinish
import androidx.appcompat.widget.ListNode
import app.evsanix.background.DivBackgroundBinder
import android.app.Activity
import android.content.Context
import android.util.Log
import utils.AdUtils
import logging.LogUtils
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.content.AdShowHandler
import com.velvovik.internal.mediation.AdRequestController
import com.velvovik.internal.mediation.BannerRequest
import com.velvovik.internal.services.AppContextService
import com.velvovik.sdk.base.SdkExecutor
import config.RequestConfig
import tA.stAeel.zentaDex.Fragments.ActionFragment
import java.util.Locale
import org.json.JSONObject
import common.CollectionUtils
import com.velvovik.internal.services.ServiceLocator
import java.lang.ref.WeakReference

internal class AdsManager(builder: SdkInitializer) : AdController {

    /**
     * Bit mask of enabled formats; only the value-2 bit is tested here, and finishInit logs the
     * mask in binary, so 6 prints as "110".
     */
    var enabledFormats: Int = builder.enabledFormats

    @Volatile
    var initialized = false
    /**
     * Holds the last error given to applyConfig, so the same non-null error arriving again is
     * ignored; it is also reported by createInitResult.
     */
    var initError: String? = null

    var adListener: DivViewBinder? = null

    /**
     * Keyed by requested size; finishInit casts every value to BannerRequest and swaps in a
     * rebuilt map.
     */
    var bannerRequests = HashMap<AdViewSize, Any>()
    val callbacks = DivBackgroundBinder(2, 0)
    @JvmField val pendingCallbacks = DivBackgroundBinder(2, 0)

    private val key = builder.casId

    /**
     * Starts from an empty JSON object; both controllers are built with this instance and are
     * replaced with floor-aware copies in finishInit.
     */
    var remoteConfig: RemoteConfig = RemoteConfig(JSONObject())

    var interstitialAds: AdRequestController
    var rewardedAds: AdRequestController

    init {
        val emptyFloors = floatArrayOf()
        interstitialAds = AdRequestController(
            adType = AdType.Interstitial,
            remoteData = remoteConfig,
            floors = emptyFloors,
            placement = null
        )
        rewardedAds = AdRequestController(
            adType = AdType.Rewarded,
            remoteData = remoteConfig,
            floors = emptyFloors,
            placement = null
        )
        builder.initListener?.let {
            callbacks.add(it)
        }
        interstitialAds.manager = this
        rewardedAds.manager = this
        // The registry holds only a weak reference, so it does not keep this manager alive on its
        // own.
        ServiceLocator.managers[key] = WeakReference(this)
        SdkExecutor.postOnBackground(ActionTask(this, 1, builder, 4))
    }

    /**
     * The callback must be null or an ActionFragment, because both rejection paths cast it before
     * reporting the ad as unavailable.
     */
    fun showAd(showDelay: Int, activity: Activity, callback: AdCallback?) {
        if ((enabledFormats and 2) != 2) {
            (callback as ActionFragment?)?.onAdUnavailable()
            return
        }
        // Milliseconds still to wait; integer division makes 4500 log as "4 seconds".
        val remaining = AdUtils.interstitialDelayMillis()
        if (remaining > 0) {
            if (ServiceLocator.debugMode) {
                Log.d("CAS.AI", "Interstitial ad will be available in ${remaining / 1000} seconds")
            }
            (callback as ActionFragment?)?.onAdUnavailable()
            return
        }
        // The handler captures the controller that is current now, so a later finishInit
        // replacement does not affect this show.
        val handler = AdShowHandler(interstitialAds, callback)
        handler.showDelay = showDelay
        SdkExecutor.postOnBackground(ActionTask(this, 4, handler, activity, 0))
    }

    fun applyConfig(config: RemoteConfig?, error: String?) {
        // A null error never matches here, so a successful config is always processed even after
        // an earlier success.
        if (error != null && error == initError) {
            return
        }
        initError = error

        if (config != null) {
            if (ServiceLocator.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "Initialization: apply new remote configuration")
            }
            // In test mode new values are merged into the existing config object; otherwise the
            // reference is replaced.
            if (ServiceLocator.isTestMode()) remoteConfig.merge(config)
            else remoteConfig = config
        } else if (error == "Connection failed") {
            if (callbacks.value != null) {
                SdkExecutor.runOnMainThread(0L, ActionTask(this, 15, null, 6))
            }
            return
        }

        val remoteConfig = remoteConfig

        // Only a positive delay overrides the shared start delay; zero or negative keeps the old
        // value.
        val newStartDelay = remoteConfig.startDelay
        if (newStartDelay > 0) {
            ServiceLocator.startDelay = newStartDelay
        }

        ServiceLocator.privacy.let {
            val local = remoteConfig.ipAddress
            if (local != null) {
                // A colon in the address is taken to mean IPv6; anything else is stored as IPv4.
                if (local.contains(':')) it.ipv6 = local
                else it.ipv4 = local
            }

            val iso3 = remoteConfig.iso3

            // Prefer the ISO3 code from the server, otherwise convert the ISO2 code
            if (iso3 != null) it.countryIso3 = iso3 else {
                val iso2 = remoteConfig.iso2
                if (iso2 != null && iso2.isNotEmpty()) {
                    it.countryIso3 = try {
                        // For example Locale("en", "DE").isO3Country gives "DEU"; a code with no
                        // three-letter form throws, which is logged and stored as null.
                        Locale("en", iso2).isO3Country
                    } catch (t: Throwable) {
                        LogUtils.logError(t, "Convert Country ISO code 2 to 3: ", t)
                        null
                    }
                }
            }

            val region = remoteConfig.region
            if (region != null) it.region = region

            val userAgent = remoteConfig.userAgent
            if (userAgent != null) it.userAgent = userAgent

            // Test devices, blocked and allowed networks are added to existing sets and never
            // removed, so repeated configs accumulate entries.
            val testDevices = remoteConfig.testDevices
            if (testDevices != null) {
                if (it.testDevices == null) {
                    it.testDevices = HashSet()
                }
                it.testDevices?.addAll(testDevices)
            }

            remoteConfig.blockedNetworks?.let { networks ->
                if (it.blockedNetworks == null) {
                    it.blockedNetworks = HashSet()
                }
                it.blockedNetworks?.addAll(networks)
            }

            remoteConfig.allowedNetworks?.let { networks ->
                if (it.allowedNetworks == null) {
                    it.allowedNetworks = HashSet()
                }
                it.allowedNetworks?.addAll(networks)
            }

            // When neither address is known after applying the config, a lookup is started on the
            // shared executor.
            if (it.ipv4 == null && it.ipv6 == null) {
                try {
                    SdkExecutor.executor.execute(PangleBindOrIpLookup(it, 21))
                } catch (t: Throwable) {
                    LogUtils.logError(t, "Call public API to find global IP: ", t)
                }
            }
        }

        val settings = RequestConfig.settings as AdsSettingsImpl
        val ctx = (ServiceLocator.contextService as AppContextService).context

        if (ctx != null) {
            try {
                val prefs = ctx.getSharedPreferences(
                    "com.cleversolutions.ads.file",
                    Context.MODE_PRIVATE
                )
                val edit = prefs.edit()

                val bannerInterval = remoteConfig.bannerIntervalSec
                if (bannerInterval > -1 && ServiceLocator.debugMode) {
                    Log.println(
                        Log.DEBUG, "CAS.AI",
                        "AdsSettings [Remote Settings] " + "Banner Ads refresh interval changed to $bannerInterval sec"
                    )
                }

                // A value of -1 means not set; zero and above replace the local setting.
                val interInterval = remoteConfig.interstitialIntervalSec
                if (interInterval > -1) {
                    settings.interstitialInterval = interInterval
                    if (ServiceLocator.debugMode) {
                        Log.println(
                            Log.DEBUG, "CAS.AI",
                            "AdsSettings [Remote Settings] " + "Interstitial Ads interval changed to $interInterval sec"
                        )
                    }
                }

                val trialInterval = remoteConfig.trialFreeIntervalSec
                if (trialInterval > -1) {
                    settings.trialFreeIntervalSec = trialInterval
                    if (ServiceLocator.debugMode) {
                        Log.println(
                            Log.DEBUG, "CAS.AI",
                            "AdsSettings [Remote Settings] " + "Trial Ad Free interval changed to $trialInterval sec"
                        )
                    }
                }

                // A load mode set locally is persisted; otherwise the stored one is restored,
                // defaulting to -1 when nothing was saved.
                if (settings.loadMode > -1) {
                    edit.putInt("pref_load_mode", settings.loadMode)
                } else settings.loadMode = prefs.getInt("pref_load_mode", -1)

                edit.apply()
            } catch (t: Throwable) {
                LogUtils.logError(t, "Edit CAS Prefs failed: ", t)
            }
        }

        settings.let {
            // Only ad mode 4 is replaced by the remote flags; test mode then adds bit 8, so remote
            // flags 3 become 11.
            if (it.adMode == 4) {
                it.adMode = remoteConfig.adModeFlags
                if (ServiceLocator.isTestMode()) {
                    it.adMode = it.adMode or 8
                }
            }

            // A remote percent of 30 gives a revenue share of 0.7; values outside 0..100 leave the
            // share unchanged.
            val remoteShare = remoteConfig.revenuePercent
            if (remoteShare in 0..100) it.revenueShare =
                1f - remoteShare / 100f

            remoteConfig.policyUrl?.let { url ->
                it.policyUrl = url
            }
            it.refresh()
        }

        val consentSettings = ServiceLocator.consentSettings
        remoteConfig.privacyPolicy?.let {
            if (ServiceLocator.debugMode) Log.d("CAS.AI", "Server apply privacy policy: $it")
            consentSettings.privacyPolicy = it
        }
        // Bit 1 says a GDPR value is supplied and bit 2 picks 1 over 2; bits 4 and 8 do the same
        // for CCPA. Flags 5 set both statuses to 2, flags 3 set GDPR to 1, and only statuses still
        // at 0 are changed.
        val remoteGdpr = remoteConfig.consentFlags
        if (consentSettings.gdprStatus == 0 &&
            (remoteGdpr and 1) == 1
        ) {
            consentSettings.gdprStatus =
                if ((remoteGdpr and 2) == 2) 1
                else 2
        }
        if (consentSettings.ccpaStatus == 0 &&
            (remoteGdpr and 4) == 4
        ) {
            consentSettings.ccpaStatus =
                if ((remoteGdpr and 8) == 8) 1
                else 2
        }

        val consent = ServiceLocator.consentManager
        val consentMode = remoteConfig.consentMode
        consent.status = consentMode
        // A pending consent dialog is taken once and cleared, so a later applyConfig cannot finish
        // or present it again.
        val consentFlow = consent.dialog as ConsentFlow?
        if (consentFlow != null) {
            consent.dialog = null
            if (consentMode == 0) {
                val info = consentFlow.info
                // Mode 0 finishes consent at once, with code 5 in a restricted region and 4
                // elsewhere.
                val resultCode = if (consentSettings.isRestrictedRegion()) 5 else 4
                consent.resultCode = resultCode
                consent.finish(resultCode, info)
            } else {
                if (ServiceLocator.isTestMode()) {
                    consentFlow.autoPresent = true
                }
                if (ServiceLocator.debugMode) {
                    Log.println(Log.DEBUG, "CAS.AI", "Consent Flow: Presented automatically")
                }
                consent.presented = true
                // Any other mode marks the dialog presented and shows it on the main thread.
                SdkExecutor.postOnMain(MintegralBindOrConsentFinish(25, consent, consentFlow))
            }
        }

        finishInit()
    }

    fun finishInit() {
        // When deferToMainThread returns true the work has been handed off and this call ends.
        if (ServiceLocator.deferToMainThread(ActionTask(this, 19, null, 6))) {
            return
        }

        if (ServiceLocator.isTestMode()) {
            val formats = enabledFormats.toString(2)
            Log.println(
                Log.ERROR, "CAS.AI",
                "Initialization [3.8.0] " +
                        "complete in TEST AD MODE for enabled placements: $formats" +
                        "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\nMake sure you replace these test ad mode to FALSE before publishing your app.\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
            )
        } else {
            val enabledFormats = enabledFormats.toString(2)
            Log.println(
                Log.DEBUG, "CAS.AI",
                "Initialization [3.8.0] " +
                        "complete with id: $key for enabled placements: $enabledFormats in ${remoteConfig.iso2}"
            )
        }

        remoteConfig.applied = true

        ServiceLocator.networks.let { registry ->
            var index = 0
            remoteConfig.networks.forEach { network ->
                index++
                val adapter = registry.findAdapter(network.net)
                if (adapter != null) {
                    // Types 0, 1 and 2 take banner, interstitial and rewarded floors; maxOf only
                    // raises a value, so floor 1.0 against an existing 1.5 keeps 1.5.
                    for (type in 0 until 3) {
                        val floors = when (type) {
                            0 -> remoteConfig.bannerFloors
                            1 -> remoteConfig.interstitialFloors
                            2 -> remoteConfig.rewardedFloors
                            else -> null
                        }
                        if (floors != null && floors.size > index - 1) {
                            adapter.adTypeECPM[type] =
                                maxOf(floors[index - 1], adapter.adTypeECPM[type])
                        }
                    }
                    ListNode.prepareAdapterSettings(network, remoteConfig, adapter)
                }
            }
            // Early-init adapters start only after their floors and settings were applied above.
            for ((_, adapter) in registry.adapters) {
                if (adapter != null && adapter.isEarlyInit()) {
                    adapter.initialize()
                }
            }
        }

        // Volatile, so other threads see the flag; it is set before banners and controllers are
        // rebuilt below.
        initialized = true

        // A new map is filled and swapped in rather than changing entries while iterating.
        val modified = HashMap<AdViewSize, Any>(bannerRequests.size)
        var usingBanners = 0

        val iterator = bannerRequests.entries.iterator()
        while (iterator.hasNext()) {
            val (size, unit) = iterator.next()
            // BANNER, LEADERBOARD and MEDIUM_RECTANGLE add bits 1, 2 and 4; other fitting sizes
            // add nothing.
            usingBanners = usingBanners or when (size.findFittingSize()) {
                AdViewSize.BANNER -> 1
                AdViewSize.LEADERBOARD -> 2
                AdViewSize.MEDIUM_RECTANGLE -> 4
                else -> 0
            }
            // Every value in bannerRequests must be a BannerRequest, or this cast throws.
            modified[size] = (unit as BannerRequest).withFloors(
                remoteConfig,
                remoteConfig.bannerFloors
            )
        }
        bannerRequests = modified

        if (usingBanners != 0) {
            val prefs = CollectionUtils.getPreferences(
                (ServiceLocator.contextService as AppContextService).requireContext()
            )
            try {
                val prev = prefs.getInt(
                    "using_banner_size",
                    0
                )
                // Bits only accumulate: stored 1 plus current 4 writes 5, and nothing is written
                // when the value is unchanged.
                val current = usingBanners or prev
                if (prev != current) {
                    prefs.edit().putInt("using_banner_size", current).apply()
                }
            } catch (t: Throwable) {
                LogUtils.logError(t, "Save banner size: ", t)
            }
        }

        // Both controllers are replaced with copies that carry the new config and their type's
        // floors.
        interstitialAds = interstitialAds.copyWithFloors(
            remoteConfig, remoteConfig.interstitialFloors
        )
        rewardedAds = rewardedAds.copyWithFloors(
            remoteConfig, remoteConfig.rewardedFloors
        )
        // Per-network cached settings are cleared once every step above that reads the networks
        // has run.
        remoteConfig.networks.forEach {
            it.cachedSettings = null
        }

        if (callbacks.value != null) {
            SdkExecutor.runOnMainThread(0L, ActionTask(this, 15, null, 6))
        }
    }

    /**
     * Restricts ads only when GDPR status is not 1, the consent result code is 3, and the policy
     * is "ccpa" or the region is restricted.
     */
    fun createInitResult(): com.bumptech.glide.InitializationInfo {
        val consent = ServiceLocator.consentSettings
        val restrictAds =
            consent.gdprStatus != 1
                    && ServiceLocator.consentManager.resultCode == 3
                    && (consent.privacyPolicy == "ccpa" || consent.isRestrictedRegion())
        return com.bumptech.glide.InitializationInfo(initError, this, remoteConfig.iso2, restrictAds)
    }

    override fun isReady(): Boolean {
        if ((enabledFormats and 2) != 2) {
            return false
        }
        if (AdUtils.interstitialDelayMillis() >= 1) {
            return false
        }
        val controller = interstitialAds
        // In state 3 with effective load mode 5 the ad is not ready; a negative stored mode is
        // treated as 2.
        if (controller.state == 3) {
            val loadMode = (RequestConfig.settings as AdsSettingsImpl).loadMode
            if ((if (loadMode >= 0) loadMode else 2) == 5) {
                return false
            }
        }
        // Otherwise ready if a listener is set or either the waterfall or bidding manager has a
        // loaded ad.
        return adListener != null ||
                controller.waterfallManager.findReadyAgent() != null ||
                controller.biddingManager.findReadyAd() != null
    }

    override fun getPendingCallbacks() = pendingCallbacks

    override fun loadAds() {
        SdkExecutor.backgroundHandler.postCancelable(0, ActionTask(this, 2, null, 6))
    }

    override fun showInterstitial(activity: Activity, callback: AdCallback?) {
        showAd(0, activity, callback)
    }

    override fun getKey(): String {
        return key
    }
}
