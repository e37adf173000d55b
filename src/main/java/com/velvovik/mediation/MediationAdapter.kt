package com.velvovik.mediation

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import ads.preview.AdController
import ads.preview.AdSettings
import ads.preview.AdViewSize
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.bidding.BiddingAgent
import com.velvovik.sdk.base.SdkExecutor
import config.RequestConfig
import java.lang.reflect.Field
import kotlin.reflect.KClass
import org.json.JSONException
import logging.LogUtils.logError
import util.toClass

/**
 * Adapter SDK entry point, associated with the network defined in the “net” parameter.
 *
 * @param net Attached network name.
 */
abstract class MediationAdapter(val net: String) {

    // 0 - initialized, 1 - not started, 2 - in progress, 40 - timed out, 52 - failed, 71 - delayed by a locked network
    internal var state = 1
    internal var errorMessage: String? = null
    var appID: String = ""
    private var initListeners: ArrayList<MediationInitListener>? = null
    internal val adTypeECPM = FloatArray(3)

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getConstValue(className: String, constName: String): String {
        val intClass = className.toClass()
        if (intClass != null) {
            // getDeclaredField throws NoSuchFieldException instead of returning null, and
            // get(null) needs a static field. An empty string is returned when the class cannot be
            // loaded or the value is null.
            val field: Field? = intClass.getDeclaredField(constName)
            field?.get(null)?.toString()?.let { return it }
        }
        return ""
    }

    fun getMetaData(key: String): String? {
        return try {
            // A value that is not a String fails the cast; it is logged and null is returned.
            ServiceLocator.metaData[key] as String?
        } catch (e: Throwable) {
            logError(e, "Get CAS Metadata: ", e)
            null
        }
    }

    /**
     * The version of the mediation adapter SDK library.
     */
    abstract fun getAdapterVersion(): String

    /**
     * The version of the adapted SDK library.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    abstract fun getVersionAndVerify(): String

    /**
     * The minimum version of the adapted network.
     */
    abstract fun getRequiredVersion(): String

    /**
     * Verification error checked before the initialization.
     *
     * A non-empty value cancels the initialization. Null by default.
     */
    open fun getVerifyError(): String? = null

    /**
     * Integration error for the given context. Null by default.
     */
    open fun getIntegrationError(context: Context): String? = null

    /**
     * The network class. [MediationAdapter] class by default.
     */
    open fun getNetworkClass(): KClass<*> = MediationAdapter::class

    /**
     * Override to prepare the settings from the network [info].
     */
    @Throws(JSONException::class)
    open fun prepareSettings(info: NetworkConfig) {}

    /**
     * Creates the interstitial agent.
     *
     * Throws [NotImplementedError] unless overridden.
     */
    @Throws(JSONException::class)
    open fun initInterstitial(info: NetworkConfig): AdAgent =
        throw NotImplementedError()

    /**
     * Creates the rewarded agent.
     *
     * Throws [NotImplementedError] unless overridden.
     */
    @Throws(JSONException::class)
    open fun initRewarded(info: NetworkConfig): AdAgent =
        throw NotImplementedError()

    /**
     * Creates the app open ad. Null by default.
     */
    open fun initAppOpenAd(settings: String, manager: AdController): MediationAppOpenAd? = null

    /**
     * Creates the banner agent.
     *
     * Throws [NotImplementedError] unless overridden.
     */
    @Throws(JSONException::class)
    open fun initBanner(info: NetworkConfig, size: AdViewSize): BannerAgent =
        throw NotImplementedError()

    /**
     * Supported network bidding flags.
     */
    open fun supportBidding(): Int = 1031

    /**
     * Creates the bidding unit agent. Null by default.
     */
    @Throws(JSONException::class)
    open fun initBidding(adType: Int, info: NetworkConfig, size: AdViewSize?): BiddingAgent? = null

    /**
     * Connects the bidding [unit] to the own mediation. Does nothing by default.
     */
    open fun connectToOwnMediation(unit: BiddingAgent) {}

    /**
     * Whether Waterfall is allowed together with Bidding. False by default.
     */
    open fun isWaterfallAllowedWithBidding(): Boolean = false

    /**
     * Applies the current privacy settings by default.
     */
    open fun migrateToMediation(network: String, adType: Int, info: NetworkConfig) {
        onUserPrivacyChanged(privacySettings)
    }

    /**
     * Initializes the network SDK.
     */
    abstract fun initMain()

    /**
     * Initialisation SDK instance for second process in an application.
     */
    open fun initMainFromSecondProcess(context: Context) {}

    /**
     * Indicates if SDK has already been initialized.
     */
    open val isInitialized: Boolean
        get() = state == 0

    /**
     * Default: false.
     */
    open fun isEarlyInit(): Boolean = false

    /**
     * Starts the initialization and registers the [listener] for its result.
     */
    internal fun initialize(listener: MediationInitListener? = null) {
        // isInitialized can be overridden, so the state is forced to 0 to match it, even if
        // initialization never ran through here.
        if (isInitialized) {
            state = 0
            errorMessage = null
            listener?.onMediationInitialized(this)
            return
        }
        // In state 2 the listener waits for the running attempt. States 40 and 52 answer at once
        // without a new attempt. States 1 and 71 start a new attempt.
        when (state) {
            2 -> {
                if (listener != null) {
                    initListeners?.let {
                        if (!it.contains(listener)) it += listener
                    } ?: run {
                        initListeners = arrayListOf(listener)
                    }
                }
            }
            40, 52 -> {
                listener?.onMediationInitialized(this)
            }
            else -> {
                if (validateBeforeInit()) {
                    if (listener != null) {
                        initListeners?.let {
                            if (!it.contains(listener)) it += listener
                        } ?: run {
                            initListeners = arrayListOf(listener)
                        }
                    }

                    state = 2
                    startInit()
                } else {
                    listener?.onMediationInitialized(this)
                }
            }
        }
    }

    fun skipInitialize() {
        if (state == 1) state = 0
    }

    private fun startInit() {
        // Only state 2 (set by initialize) or 71 (delayed, resumed by unlockInitializeNetwork) may
        // begin. A retry that arrives after success or failure does nothing.
        if (state != 2 && state != 71) return

        // networks.lockedNetworks holds the names added by lockInitializeNetwork. While this net is listed,
        // init stays in 71 and listeners are told but kept, until unlockInitializeNetwork starts
        // it again.
        val locked = ServiceLocator.networks.lockedNetworks
        if (locked != null && locked.contains(net)) {
            if (ServiceLocator.debugMode) Log.println(
                Log.DEBUG,
                "CAS.AI",
                "Initialization [$net] Delayed init cause by locked another network"
            )
            state = 71
            errorMessage = "Delayed init cause by locked another network"
            notifyListeners()
            return
        }

        // A resumed 71 becomes 2, so its timeout is armed and initialize waits for this attempt.
        state = 2
        errorMessage = null
        if (ServiceLocator.debugMode) Log.println(
            Log.DEBUG,
            "CAS.AI",
            "Initialization [$net] Begin"
        )
        try {
            initMain()
            // The timeout is scheduled only if initMain did not finish or fail synchronously.
            // InitRunnable(0) checks state 2 again when it runs.
            if (!isInitialized && state == 2) {
                // Timeout
                SdkExecutor.postOnBackgroundDelayed(15000, InitRunnable(0, this))
            }
        } catch (e: ActivityNotFoundException) {
            if (ServiceLocator.debugMode) Log.println(
                Log.DEBUG,
                "CAS.AI",
                "Initialization [$net] Delayed to wait Activity"
            )
            // The state stays 2 and listeners are kept. The retry runs when an Activity is
            // available, or after 2 s if it cannot wait for one. No timeout is scheduled on this
            // path.
            val retry = InitRunnable(1, this)
            if (!ServiceLocator.awaitActivity(retry)) SdkExecutor.postOnBackgroundDelayed(
                2000,
                retry
            )
        } catch (e: Throwable) {
            state = 52
            // A class-loading error means the network SDK is missing from the app, so it is
            // reported without a stack trace.
            errorMessage = if (e is NoClassDefFoundError || e is ClassNotFoundException) {
                "SDK Not Found"
            } else {
                Log.e(
                    "CAS.AI",
                    "Initialization [$net] failed" +
                            ": ${e.javaClass.name}", e
                )
                e.message
            }
            // Listeners hear the failure once and are then dropped. Later callers are answered
            // through the 40 and 52 branch.
            notifyListeners()
            initListeners = null
        }
    }

    internal fun validateBeforeInit(): Boolean {
        val errorText = try {
            getVerifyError()
        } catch (e: Throwable) {
            e.toString()
        }

        // An empty string passes, just like null. An exception from getVerifyError counts as a
        // failed verification, with the exception text as the error.
        if (!errorText.isNullOrEmpty()) {
            val msg = "Verification failed: $errorText"
            Log.println(Log.ERROR, "CAS.AI", "Initialization [$net] $msg")
            state = 52
            errorMessage = errorText
            return false
        }
        return true
    }

    private fun notifyListeners() {
        initListeners?.forEach {
            it.onMediationInitialized(this)
        }
    }

    /**
     * Called when the debug mode has been changed.
     */
    open fun onDebugModeChanged(enabled: Boolean) {}

    /**
     * Called when the user privacy settings have been changed.
     */
    open fun onUserPrivacyChanged(privacy: PrivacySettings) {}

    /**
     * Called when the mute ad sounds state has been changed.
     */
    open fun onMuteAdSoundsChanged(muted: Boolean) {}

    /**
     * Called when the timeout of the SDK initialization has expired.
     *
     * Marks the initialization as canceled and notifies the listeners.
     */
    open fun onInitializeTimeout() {
        // InitRunnable(2) does not restore 40. Listeners are not cleared, so a late onInitResult
        // notifies them again.
        state = 40
        errorMessage = "canceled by time out"
        Log.println(
            Log.ERROR,
            "CAS.AI",
            "Initialization [$net] canceled by time out"
        )
        notifyListeners()
    }

    /**
     * Called when the SDK has been initialized with optional error text. If [error] is null, then initialization successful.
     */
    fun onInitialized(error: String? = null, delayMillis: Int = 10) {
        // The result is handled on the background executor after delayMillis (default 10 ms), not
        // inside the caller. This lets initMain return first, so the timeout is already scheduled.
        SdkExecutor.postOnBackgroundDelayed(delayMillis) {
            onInitResult(this, error)
        }
    }

    /**
     * Whether the demo ad mode is active.
     */
    fun isDemoAdMode() = ServiceLocator.isDemoAdMode()

    /**
     * The current application context service.
     */
    fun getContextService(): ContextService = ServiceLocator.contextService

    fun getRemoteField(
        adType: Int,
        adSize: AdViewSize?,
        standardUnits: Boolean,
        leaderboardUnits: Boolean
    ): String? {
        return NetworkInfo().createPlacementId("rtb", adType, adSize, standardUnits, leaderboardUnits)
    }

    /** Get the setup settings for this session which user has set. */
    val settings: AdSettings
        get() = RequestConfig.settings

    /** Get the privacy and restricted settings for this session which user has set. */
    val privacySettings: PrivacySettings
        get() = ServiceLocator.privacySettings

    /**
     * Get the identifier for the current user.
     */
    fun getUserID(): String = ServiceLocator.userID

    /**
     * Logs the warning [message] for this network.
     */
    fun warning(message: String) {
        Log.println(Log.WARN, "CAS.AI", "In [$net] $message")
    }

    fun log(message: String) {
        if (ServiceLocator.debugMode) Log.println(Log.DEBUG, "CAS.AI", "In [$net] $message")
    }

    fun lockInitializeNetwork(network: String) {
        ServiceLocator.networks.apply {
            lockedNetworks?.add(network) ?: run {
                lockedNetworks = mutableListOf(network)
            }
        }
    }

    fun unlockInitializeNetwork(network: String) {
        ServiceLocator.networks.apply {
            lockedNetworks?.remove(network)
            adapters[network]?.let {
                if (it.state == 71) it.startInit()
            }
        }
    }

    /**
     * Bit 1 of ServiceLocator.flags turns this off. The result is true while that bit is clear.
     */
    fun isAvoidAndroid8ANRAllowed(): Boolean =
        (ServiceLocator.flags and 1) != 1

    companion object {
        @JvmStatic
        fun onInitResult(adapter: MediationAdapter, error: String?) {
            val net = adapter.net
            if (error == null) {
                if (ServiceLocator.debugMode) Log.println(
                    Log.DEBUG,
                    "CAS.AI",
                    "Initialization [$net] Successes"
                )
                // State 0 is set before the isInitialized check. If an override of isInitialized
                // still returns false, a success is turned into failure 52.
                adapter.state = 0
                adapter.errorMessage = null
            }
            if (!adapter.isInitialized) {
                var message = error
                if (message == null) {
                    message = "Adapter logic error. Override isInitialized is wrong!"
                }
                Log.println(
                    Log.ERROR,
                    "CAS.AI",
                    "Initialization [$net] $message"
                )
                // After 30 s, InitRunnable(2) moves 52 back to 1, which allows a new attempt.
                adapter.state = 52
                adapter.errorMessage = message
                // Restores the failed state after a delay
                SdkExecutor.postOnBackgroundDelayed(30000, InitRunnable(2, adapter))
            }
            adapter.notifyListeners()
            // After a failure the listeners are kept, so the result of a later attempt reaches
            // them too.
            if (error == null) {
                adapter.initListeners = null
            }
        }

        @JvmStatic
        fun retryInit(adapter: MediationAdapter) {
            // startInit does nothing unless the state is still 2 or 71.
            adapter.startInit()
        }
    }
}
