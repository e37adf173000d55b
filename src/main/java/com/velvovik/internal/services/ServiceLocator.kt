package com.velvovik.internal.services

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.PrivacySettings
import com.velvovik.sdk.base.SdkExecutor
import common.CollectionUtils
import config.RequestConfig
import logging.LogUtils
import util.toClass
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The SDK's state for the whole process.
 */
object ServiceLocator {
    /** The meta-data key of the configuration server's address, such as http://127.0.0.1:8080/. */
    const val SERVER_URL = "com.velvovik.server.url"
    @JvmField var debugMode = false
    @JvmField var testMode = false
    @JvmField var flags = 0
    /** Seconds after the start before the first requests go out. */
    @JvmField var startDelay = 0
    @JvmField var userID = ""
    @JvmField var impressionDepth = 0
    /** In micro units of the currency. */
    @JvmField var lifetimeRevenue = 0L
    @JvmField var impressionRevenueBundle = 0L
    @JvmField val managers = HashMap<String, Any?>()
    /** The app's manifest meta-data, and settings put here before the start. */
    @JvmField val metaData = HashMap<String, Any?>()
    @JvmField val networks = NetworkRegistry()
    @JvmField val privacy = TargetingInfo()
    @JvmField val consentSettings = ConsentSettings()
    @JvmField val privacySettings: PrivacySettings = consentSettings
    @JvmField val consentManager = ConsentManager()
    @JvmField val analytics = Analytics()
    /**
     * Null counts as no lock in bannerDelay.
     */
    @JvmField var adsLock: AdsLock? = AdsLock()
    @JvmField val networkMonitor = NetworkMonitor()
    /**
     * Locale.US keeps the point as the separator; two to six decimals, so 2.0 gives "2.00" and
     * 0.1234567 gives "0.123457".
     */
    @JvmField val formatForPrice = DecimalFormat("0.00####", DecimalFormatSymbols(Locale.US))
    /**
     * Set by getService; awaitActivity, isAppPaused and NetworkMonitor throw before it.
     */
    lateinit var contextService: ContextService
    private var startTime = 0L

    fun isTestMode() = testMode

    /**
     * Kotlin's and binds tighter than ==, so this tests bit 8; the default adMode 4 leaves it
     * clear.
     */
    fun isDemoAdMode() = testMode || RequestConfig.settings.adMode and 8 == 8

    /**
     * Sets up the app context service of the activity's application, with the counters saved by
     * earlier sessions and the app's meta-data.
     */
    fun getService(activity: Activity): AppContextService {
        (if (::contextService.isInitialized) contextService as AppContextService else null)
            ?.let { if (it.application == activity.application) return it }
        // Only a different application gets a new service; the same one returns above, keeping its
        // counters.
        val service = AppContextService(activity)
        contextService = service
        // The start delay counts from here.
        startTime = System.currentTimeMillis()
        val prefs = CollectionUtils.getPreferences(activity)
        impressionDepth = prefs.getInt("prefs_impression_depth", 0)
        lifetimeRevenue = prefs.getLong("prefs_impression_revenue", 0L)
        impressionRevenueBundle = prefs.getLong("impression_revenue_bundle", 0L)
        val data = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA).metaData
        // putIfAbsent, so settings put before the start win over the manifest's values.
        data?.keySet()?.forEach { metaData.putIfAbsent(it, data.get(it)) }
        return service
    }

    fun awaitActivity(task: Runnable) = (contextService as AppContextService).awaitActivity(task)

    fun isAppPaused() = (contextService as AppContextService).isPaused

    /**
     * Off the main thread, posts the task to it and answers true.
     */
    fun deferToMainThread(task: Runnable): Boolean {
        // On the main thread the caller runs the task itself.
        if (Looper.myLooper() == Looper.getMainLooper()) return false
        SdkExecutor.postOnMain(task)
        return true
    }

    /**
     * The milliseconds left until banners may load again after a full-screen ad closed.
     */
    fun bannerDelay() = maxOf(0L, (adsLock?.nextAllowedTime ?: 0L) - System.currentTimeMillis()).toInt()

    /**
     * Within the start delay, runs the task again once it is over and answers true.
     */
    fun shouldPostpone(task: Runnable): Boolean {
        // startDelay is in seconds: started at 10000 ms with a delay of 3, at 11000 ms the wait is
        // 2000. Before getService startTime is 0, so nothing waits.
        val wait = startTime + startDelay * 1000L - System.currentTimeMillis()
        if (wait <= 0) return false
        // When the task runs again the delay is over, so this answers false.
        SdkExecutor.postOnBackgroundDelayed(wait.toInt(), task)
        return true
    }
}

/**
 * The network adapters by network name, and the networks whose initialization waits for
 * another one.
 */
class NetworkRegistry {
    @JvmField val adapters = HashMap<String, MediationAdapter?>()
    @JvmField var lockedNetworks: MutableList<String>? = null

    /**
     * A registered adapter, else the app's class com.velvovik.adapters.<net in lower case>.<net>Adapter,
     * created once.
     */
    fun findAdapter(net: String): MediationAdapter? = synchronized(adapters) {
        // getOrPut treats a stored null as absent, so a missing class is looked up again on each
        // call. "Xyz" gives com.velvovik.adapters.xyz.XyzAdapter; Locale.ROOT keeps the device
        // language from changing the package name.
        adapters.getOrPut(net) {
            "com.velvovik.adapters.${net.lowercase(Locale.ROOT)}.${net}Adapter".toClass()
                ?.getDeclaredConstructor()?.newInstance() as MediationAdapter?
        }
    }
}

/**
 * What is known of the user's device and place, for the networks' targeting.
 */
class TargetingInfo {
    @JvmField var ipv4: String? = null
    @JvmField var ipv6: String? = null
    @JvmField var countryIso3: String? = null
    /** The privacy regulation of the user's region, such as "gdpr" or "ccpa"; empty for none. */
    @JvmField var region: String? = null
    @JvmField var userAgent: String? = null
    @JvmField var testDevices: MutableSet<String>? = null
    @JvmField var blockedNetworks: MutableSet<String>? = null
    @JvmField var allowedNetworks: MutableSet<String>? = null
    /** OpenRTB values: 1 when the user limits ad tracking; device type 1, a phone or tablet. */
    @JvmField var limitAdTracking = 0
    @JvmField var deviceType = 1
    @JvmField var advertisingId: String? = null
    @JvmField var vendorId: String? = null
    @JvmField var deviceIdMd5: String? = null
    @JvmField var carrier: String? = null
    @JvmField var blockedCategories: List<String>? = null
    @JvmField var blockedAdvertisers: List<String>? = null
    @JvmField var blockedApps: List<String>? = null
    /** 1 when ads must load over https. */
    @JvmField var secureRequest = 0
    @JvmField var storeUrl: String? = null
    @JvmField var appName: String? = null
    @JvmField var appVersion: String? = null
}

/**
 * The user's consent: 0 unknown, 1 given, 2 denied.
 */
class ConsentSettings : PrivacySettings {
    @JvmField var gdprStatus = 0
    @JvmField var ccpaStatus = 0
    @JvmField var privacyPolicy: String? = null

    /** Whether the user is under the age of consent; null when not known. */
    @JvmField var ageRestricted: Boolean? = null

    /**
     * Any non-empty region counts, not only "gdpr".
     */
    fun isRestrictedRegion() = !ServiceLocator.privacy.region.isNullOrEmpty()

    /** 1 when the user's ids stay out of requests: a regulated region without consent. */
    val regulation: Int
        get() = if (isRestrictedRegion() && gdprStatus != 1) 1 else 0

    val gdprSource: String?
        get() = ServiceLocator.privacy.region

    /**
     * Only the exact value "gdpr" applies it.
     */
    fun isGdprApplied() = gdprSource == "gdpr"

    /**
     * The same answer for every network.
     */
    fun coppaValue(net: String) = ageRestricted

    fun gdprConsent(net: String) = when (gdprStatus) { 1 -> true; 2 -> false; else -> null }

    /** The CCPA string: opted out of sale, or not; null when unknown. */
    fun usPrivacy(net: String) = when (ccpaStatus) { 1 -> "1YNN"; 2 -> "1YYN"; else -> null }

    /** Whether the user refused the sale of their data (CCPA), for any network; null while unknown. */
    fun isDataSaleOptOut(net: String): Boolean? = if (ccpaStatus == 0) null else ccpaStatus == 2
}

/**
 * The consent form's state: the mode the server asks for, the form waiting for it and its result.
 */
class ConsentManager {
    @JvmField var status = 0
    @JvmField var dialog: Any? = null
    @JvmField var resultCode = 0
    @JvmField var presented = false

    /**
     * The code is stored and presented cleared before the callback runs, so it sees the finished
     * state.
     */
    fun finish(resultCode: Int, info: Runnable?) {
        this.resultCode = resultCode
        presented = false
        info?.run()
    }
}

/**
 * Which ad events go to the log as analytics (enabledEvents bits), and the app's impression
 * handler.
 */
class Analytics {
    @JvmField var enabledEvents = 0
    @JvmField var priceMultiplier = 1f
    @JvmField var handler: Handler? = null

    fun interface Handler {
        fun reportImpression(network: String, adType: String, unitId: String, creativeId: String?, accuracy: Int, price: Double)
    }

    fun sendBundle(event: Bundle, name: String) = LogUtils.log(Log.INFO, name, event.toString())

    fun logRevenue(network: String, adType: String, unitId: String, price: Double) =
        LogUtils.log(Log.INFO, "Revenue", "$network $adType $unitId $price")
}

class AdsLock {
    /**
     * A currentTimeMillis time; 0 or a past time lets banners load at once.
     */
    @JvmField var nextAllowedTime = 0L
}

class NetworkMonitor {
    fun isNetworkAvailable(): Boolean {
        // Needs getService first; without an active network the answer is false.
        val context = (ServiceLocator.contextService as AppContextService).context
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** The OpenRTB connection type: 2 wifi, 3 cellular, 1 ethernet, 0 unknown. */
    val connectionType: Int
        get() {
            val context = (ServiceLocator.contextService as AppContextService).context
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network gives 0.
            return when (manager.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_WIFI -> 2
                ConnectivityManager.TYPE_MOBILE -> 3
                ConnectivityManager.TYPE_ETHERNET -> 1
                else -> 0
            }
        }
}

class ServiceResult(@JvmField val code: Int, @JvmField val message: Any?, @JvmField val error: Any?)
