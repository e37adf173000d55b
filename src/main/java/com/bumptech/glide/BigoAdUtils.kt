package com.bumptech.glide

import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.MediationAdUnit
import org.json.JSONObject
import sg.bigo.ads.api.AdError

/**
 * The Bigo agents' helper: the mediation's data that their loaders send, and their load errors.
 */
object BigoAdUtils {
    /**
     * The mediation's name and adapter version go to Bigo as one JSON string.
     */
    fun mediationExt(): String = JSONObject().put("mediationName", "velvovik").put("adapterVersion", "4.9.0.0").toString()

    /**
     * Bigo's errors as the SDK's codes: 1003 network, 1004 no fill, 1001 and 1002 an invalid or
     * disabled slot (invalid setup), 2000 an expired ad, anything else internal.
     */
    fun onLoadError(agent: AdAgent, error: AdError) {
        agent.onAdFailedToLoad(error.message, when (error.code) {
            1003 -> 2
            1004 -> 3
            1001, 1002 -> 6
            // An expired ad gets the ignored code rather than a failure code.
            2000 -> MediationAdUnit.ERROR_IGNORED
            else -> 0
        })
    }
}
