/*
 * Models a mediation adapter that cannot be used: its version and verify queries return fixed
 * strings, construction sets state 52 and keeps the given error message, and initMain always
 * throws AdapterException.
 */
package com.velvovik.internal.impl

import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.NetworkConfig
import exceptions.AdapterException

class InvalidAdapter(net: String, message: String?) : MediationAdapter(net) {

    override fun getVersionAndVerify() = "Invalid"
    override fun getRequiredVersion() = ""
    override fun getVerifyError() = "Invalid"
    override fun getAdapterVersion() = "Invalid"


    init {
        state = 52
        errorMessage = message
    }

    override fun initMain() {
        throw AdapterException("Invalid")
    }

    override fun prepareSettings(info: NetworkConfig) {

    }
}
