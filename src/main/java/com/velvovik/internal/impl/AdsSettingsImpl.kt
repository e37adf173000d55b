package com.velvovik.internal.impl

import ads.preview.AdSettings
import android.util.Log
import com.velvovik.internal.services.ServiceLocator
import logging.LogUtils

/**
 * The SDK settings: the app's own, and what the remote configuration changes.
 */
class AdsSettingsImpl : AdSettings {
    /** -1 unset, 5 loads only when the app asks. */
    @JvmField var loadMode = -1
    /** Seconds between two interstitials. */
    @JvmField var interstitialInterval = 0
    @JvmField var trialFreeIntervalSec = -1
    /** Seconds; the retries after a failed load wait a fifth of it per attempt. */
    @JvmField var refreshInterval = 30
    /** Milliseconds one network's request may take before it times out. */
    @JvmField var loadingTimeout = 25000
    /** Whether a rewarded ad may fall back to an interstitial; null allows it. */
    @JvmField var fallbackReady: Boolean? = null
    /** 4 until the remote configuration sets the flags; bit 8 shows test ads. */
    @JvmField var adMode = 4
    @JvmField var revenueShare = 1f
    @JvmField var policyUrl: String? = null

    /**
     * Logs the settings only in debug mode; it changes none of them.
     */
    fun refresh() {
        // The check keeps the message from being built when debug mode is off.
        if (ServiceLocator.debugMode) {
            LogUtils.log(Log.DEBUG, "AdsSettings", "mode $adMode, revenue share $revenueShare, policy $policyUrl")
        }
    }
}
