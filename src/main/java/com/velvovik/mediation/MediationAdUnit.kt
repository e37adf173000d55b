/*
 * Tracks one placement's request state inside mediation: a status code, the last error message,
 * and lastRequestTime. That field holds the request start after beginRequest and a future retry
 * deadline after a failure. beginRequest marks the unit fetching. onRequestFailed and
 * toggleIgnoreMode route into setErrorDelay, which picks the new status and deadline, and
 * isRequestAllowed checks both. STATUS_IGNORED_FORCE is sticky: setErrorDelay and onRequestTimeout
 * leave it in place, and only toggleIgnoreMode switches it back. The manager is held weakly and,
 * in this class, is notified only from toggleIgnoreMode.
 */
package com.velvovik.mediation

import ads.preview.AdSettings
import ads.preview.AdType
import ads.preview.AdStatusHandler
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.ServiceLocator
import common.ValueHolder
import extensions.getMinRetryDelay
import org.json.JSONException
import config.RequestConfig
import java.lang.ref.WeakReference

/**
 * Mediation base ad unit class.
 */
@Suppress("LeakingThis")
abstract class MediationAdUnit(
    placementId: String, networkInfo: NetworkConfig
) : AdStatusHandler {

    var placementId: String = placementId
    var networkInfo: NetworkConfig = networkInfo

    internal var lastRequestTime = 0L

    @JvmField
    protected var retryDelay = RequestConfig.getMinRetryDelay()

    // Holds a weak reference to the manager
    private val managerRef = ValueHolder(null, 29)
    /**
     * Reads back null both when no manager was set and when the weakly held one has been
     * collected.
     */
    internal var manager: MediationManager?
        get() = (managerRef.value as WeakReference<*>?)?.get() as MediationManager?
        set(value) {
            managerRef.value = if (value != null) WeakReference(value) else null
        }

    override val adType: AdType
        get() = manager?.adType ?: AdType.None

    val adSettings: AdSettings
        get() = RequestConfig

    val contextService: ContextService
        get() = ServiceLocator.contextService

    override val identifier: String
        get() = placementId

    override val network: String
        get() = (networkInfo as NetworkInfo).net

    val impressionDepth: Int
        get() = ServiceLocator.impressionDepth

    /**
     * The stored total is divided by one million on every read.
     */
    val lifetimeRevenue: Double
        get() = ServiceLocator.lifetimeRevenue / 1000000.0

    final override var creativeIdentifier: String? = null

    final override var priceAccuracy: Int = 0

    val userID: String
        get() = ServiceLocator.userID

    val privacySettings: PrivacySettings
        get() = ServiceLocator.privacySettings

    val isDemo: Boolean
        get() = ServiceLocator.isDemoAdMode()

    var statusCode = ERROR_NONE
        internal set

    var error: String = ""

    val status: String
        get() = when (statusCode) {
            ERROR_FETCHING -> "Loading"
            ERROR_TIMEOUT -> "Timeout"
            ERROR_AGE_LIMITS -> "Not supported"
            ERROR_INTERNAL -> "Internal error"
            ERROR_INVALID_SETUP -> "Invalid configuration"
            ERROR_INTERNET -> "No internet connection detected"
            ERROR_NO_FILL -> "No Fill"
            ERROR_FREQUENT_LIMIT -> "Reached cap for user"
            ERROR_FLOOR_PRICE -> "Below Floor"
            ERROR_INITIALISATION -> "Init failed"
            STATUS_IGNORED, STATUS_IGNORED_READY, STATUS_IGNORED_FORCE -> "Ignored"
            ERROR_WAITING -> "Pending"
            else -> ""
        }

    val penaltyTimeLeft: Int
        get() {
            // Milliseconds until lastRequestTime, or NO_PENALTY when it is unset or already past;
            // with lastRequestTime = now + 10000 this returns 10000.
            if (lastRequestTime <= 0) return NO_PENALTY
            val d = lastRequestTime - System.currentTimeMillis()
            return if (d < 0) NO_PENALTY else d.toInt()
        }

    internal val lastResponseTime: Long
        get() = if (lastRequestTime > 0) System.currentTimeMillis() - lastRequestTime else 0L

    val versionInfo: String
        get() = try {
            ServiceLocator.networks.findAdapter(network)?.getAdapterVersion().orEmpty()
        } catch (e: Throwable) {
            ""
        }

    /**
     * Blocks every status at or above 40, which covers timeout, floor price, age limits, init
     * failure and all three ignored states; errors 30 to 36 only wait for the retry deadline to
     * pass.
     */
    internal open fun isRequestAllowed(): Boolean {
        return statusCode < ERROR_THRESHOLD && lastRequestTime < System.currentTimeMillis()
    }

    open fun toggleIgnoreMode() {
        // Pairs READY with IGNORED_READY and WAITING with IGNORED_FORCE in both directions;
        // IGNORED clears status and deadline through setErrorDelay, and any other status becomes
        // IGNORED.
        when (statusCode) {
            STATUS_READY -> statusCode = STATUS_IGNORED_READY
            STATUS_IGNORED -> setErrorDelay("", 0, 0)
            ERROR_WAITING -> statusCode = STATUS_IGNORED_FORCE
            STATUS_IGNORED_FORCE -> statusCode = ERROR_WAITING
            STATUS_IGNORED_READY -> statusCode = STATUS_READY
            else -> statusCode = STATUS_IGNORED
        }
        manager?.onUnitUpdated(this)

    }

    @Throws(JSONException::class)
    open fun beginRequest() {
        error = ""
        statusCode = ERROR_FETCHING
        lastRequestTime = System.currentTimeMillis()
    }

    open fun disposeAd() {
        creativeIdentifier = null
        // Only a ready unit drops back to ERROR_NONE; an error status and its deadline survive
        // disposal.
        if (statusCode == STATUS_READY) statusCode = ERROR_NONE
    }

    open fun onRequestFailed(message: String, code: Int, penalty: Int) {
        when (code) {
            2 -> setErrorDelay(message, ERROR_INTERNET, 10000)
            6 -> setErrorDelay(message, ERROR_INVALID_SETUP, 500000)
            ERROR_IGNORED -> setErrorDelay(message, 0, 0)
            1004 -> setErrorDelay(message, ERROR_FREQUENT_LIMIT, 500000)
            else -> setErrorDelay(message, if (code <= 6) ERROR_INTERNAL + code else ERROR_INTERNAL, penalty)
        }
    }

    internal open fun onRequestTimeout() {
        if (statusCode != STATUS_IGNORED_FORCE) statusCode = ERROR_TIMEOUT
    }

    internal open fun setErrorDelay(message: String, code: Int, retryTime: Int) {
        // Zero retry time means no penalty: the deadline is cleared and the status reset unless
        // force-ignored.
        if (retryTime == 0) {
            if (statusCode != STATUS_IGNORED_FORCE) {
                error = message
                statusCode = ERROR_NONE
            }
            lastRequestTime = 0L
            return
        }

        error = message
        if (statusCode != STATUS_IGNORED_FORCE) statusCode = code

        // A negative retryTime selects backoff: wait the current retryDelay, then grow it by a
        // third, capped at 500000, e.g. 3000, then 4000, then 5333.
        if (retryTime < 0) {
            lastRequestTime = System.currentTimeMillis() + retryDelay
            retryDelay = minOf(retryDelay + retryDelay / 3, 500000)
        } else {
            // An explicit delay is used as given and resets backoff to the configured minimum.
            lastRequestTime = System.currentTimeMillis() + retryTime
            retryDelay = RequestConfig.getMinRetryDelay()
        }
    }

    open fun getUnitId(): String {
        return placementId
    }

    companion object {
        const val STATUS_IGNORED_FORCE = 71
        const val STATUS_IGNORED = 72
        const val STATUS_IGNORED_READY = 73

        const val STATUS_READY = 3

        /**
         * Equal to ERROR_TIMEOUT, so a timed-out unit is no longer allowed to request.
         */
        const val ERROR_THRESHOLD = 40

        const val ERROR_AGE_LIMITS = 51
        const val ERROR_INITIALISATION = 52

        const val ERROR_INVALID_SETUP = 36
        const val ERROR_INTERNAL = 30
        const val ERROR_INTERNET = 32
        const val ERROR_NO_FILL = 33
        const val ERROR_FREQUENT_LIMIT = 35
        const val ERROR_FLOOR_PRICE = 41
        /**
         * An incoming failure code handled by onRequestFailed, not a stored status.
         */
        const val ERROR_IGNORED = 1001
        const val ERROR_TIMEOUT = 40
        const val ERROR_FETCHING = 2
        const val ERROR_WAITING = 1

        const val NO_PENALTY = -1
        const val ERROR_NONE = 0
    }
}
