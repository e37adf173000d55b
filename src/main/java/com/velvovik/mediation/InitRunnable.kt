/*
 * Runs one deferred step of a MediationAdapter's initialization: startInit posts kind 0 after 15 s
 * and kind 1 when no Activity is found, and onInitResult posts kind 2 after 30 s on failure.
 */
package com.velvovik.mediation

import android.util.Log
import com.velvovik.internal.services.ServiceLocator

/**
 * Kinds: 0 - initialization timeout check, 1 - retry initialization, other - restore after a failure.
 */
class InitRunnable(@JvmField val kind: Int, @JvmField val owner: MediationAdapter) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                try {
                    // Acts only while the attempt is still in progress, so a check that fires
                    // after success or failure does nothing.
                    if (!owner.isInitialized && owner.state == 2) {
                        owner.onInitializeTimeout()
                    }
                } catch (e: Throwable) {
                    Log.e(
                        "CAS.AI",
                        "Initialization [${owner.net}] timeout error" +
                                ": ${e.javaClass.name}",
                        e
                    )
                }
            }
            1 -> MediationAdapter.retryInit(owner)
            else -> {
                // Resetting a failed state (52) to 1 lets the next initialize call start a fresh
                // attempt.
                if (owner.state == 52) {
                    owner.state = 1
                    owner.errorMessage = null
                    if (ServiceLocator.debugMode) Log.println(
                        Log.DEBUG,
                        "CAS.AI",
                        "Initialization [${owner.net}] Restored"
                    )
                }
            }
        }
    }
}
