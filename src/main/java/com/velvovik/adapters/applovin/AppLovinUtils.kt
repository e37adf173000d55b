/*
 * Shared helpers for the AppLovin adapters. They hold the MAX ad unit ID list that switches
 * initialization into MAX mode, check an internal SDK property by reflection, and turn load error
 * codes into mediation failures.
 */
package com.velvovik.adapters.applovin

import android.annotation.SuppressLint
import com.applovin.impl.uj
import com.applovin.sdk.AppLovinSdk
import com.velvovik.mediation.AdAgent

internal object AppLovinUtils {

    /**
     * An empty list means non-MAX mode. initMain reads this list, so it must be filled before
     * initialization.
     */
    val adUnitIds = ArrayList<String>()

    @SuppressLint("DiscouragedPrivateApi")
    fun checkMediationDebuggerProperty(sdk: AppLovinSdk) {
        // Reads the static field "d" of uj by reflection. The call throws if that field is not a
        // Map or if its "auto_init_mediation_debugger" entry is not a uj, and initMain logs the
        // error as a warning.
        val field = uj::class.java.getDeclaredField("d")
        field.isAccessible = true
        val obj = field[null]
        field.isAccessible = false
        val arrayProperties = obj as? Map<*, *>
            ?: throw NullPointerException(
                "Internal AppLovin properties field name mismatch"
            )
        val property = arrayProperties["auto_init_mediation_debugger"]
        if (property is uj) {
            // Property is available
        } else throw NullPointerException(
            "Internal AppLovin property with " +
                    "key [auto_init_mediation_debugger] not found."
        )
    }

    fun reportLoadError(adAgent: AdAgent, errorCode: Int) {
        // Listed codes become either a bare numeric reason or a message with 0. Any other code
        // stays in the text, so -5 gives "UNSPECIFIED_ERROR -5".
        when (errorCode) {
            -1001, -1009 -> adAgent.onAdFailedToLoad(2)
            -7, -900 -> adAgent.onAdFailedToLoad(6)
            -22 -> adAgent.onAdFailedToLoad("Not initialized", 0)
            -200, -201, -202 -> adAgent.onAdFailedToLoad("Device memory may be out of space", 0)
            -800 -> adAgent.onAdFailedToLoad("Invalid response or wrong OS", 0)
            204 -> adAgent.onAdFailedToLoad(3)
            else -> adAgent.onAdFailedToLoad("UNSPECIFIED_ERROR $errorCode", 0)
        }
    }

}
