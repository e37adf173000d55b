/*
 * Mediation unit with an empty id, created at status 1, whose isRequestAllowed always returns
 * false, so it is never requested.
 */
package com.velvovik.internal.mediation

import com.velvovik.mediation.MediationAdUnit
import com.velvovik.mediation.NetworkConfig

class BlockedUnit(info: NetworkConfig, override val cpm: Double)
    : MediationAdUnit("", info) {

    init {
        statusCode = 1
    }

    override fun isRequestAllowed(): Boolean {
        return false
    }
}
