/*
 * Shared helpers for the Yandex agents: each request gets the same parameter map, load errors
 * become mediation error codes, and impression data becomes a revenue report.
 */
package com.velvovik.adapters.yandex

import com.velvovik.mediation.AdAgent
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import org.json.JSONObject

object YandexAdUtils {

    @JvmStatic
    fun createRequestConfiguration(
        id: String
    ) = AdRequestConfiguration.Builder(id)
        .apply { setParameters(getRequestParameters()) }
        .build()

    // Maps Yandex error codes to the mediation error codes
    @JvmStatic
    fun handleLoadError(agent: AdAgent, error: AdRequestError) {
        // Codes 2, 3 and 4 have fixed mappings, and of these only 2 keeps the description. Any
        // other code passes the description with 0.
        when (error.code) {
            2 -> agent.onAdFailedToLoad(error.description, 6)
            3 -> agent.onAdFailedToLoad(2)
            4 -> agent.onAdFailedToLoad(3)
            else -> agent.onAdFailedToLoad(error.description, 0)
        }
    }

    @JvmStatic
    fun handleImpression(agent: AdAgent, data: ImpressionData?) {
        try {
            // Example: rawData {"revenueUSD":0.0012} reports 0.0012. A missing or non-numeric key
            // makes optDouble return NaN, and malformed JSON is logged as a warning. Both cases
            // end in the report without a value below.
            if (data != null && data.rawData.isNotEmpty()) {
                val revenue = JSONObject(data.rawData).optDouble("revenueUSD")
                if (!revenue.isNaN()) {
                    agent.onAdRevenuePaid(revenue, 0)
                    return
                }
            }
        } catch (e: Throwable) {
            agent.warning(e.toString())
        }
        agent.onAdRevenuePaid()
    }

    @JvmStatic
    fun getRequestParameters(): HashMap<String, String> {
        // A new map is built on each call, so callers can change it freely.
        val params = HashMap<String, String>()
        params["adapter_network_name"] = "cas"
        params["adapter_version"] = "27.1.0.0"
        params["adapter_network_sdk_version"] = "3.8.0"
        return params
    }

}
