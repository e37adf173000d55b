package com.velvovik.internal

import com.velvovik.internal.mediation.NetworkInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * The remote configuration the server answers for an app id. Each field reads the JSON key of its
 * own name; numbers left out read as -1 where -1 means "keep the local value".
 */
class RemoteConfig(private val json: JSONObject) {
    /**
     * Cache for networks. merge clears it, so the next read parses again.
     */
    private var parsedNetworks: List<NetworkInfo>? = null

    /**
     * networks: [{"net", "label", "settings" (the network's own JSON, as a string), "priority"}].
     */
    val networks: List<NetworkInfo>
        get() = parsedNetworks ?: (json.optJSONArray("networks") ?: JSONArray()).let { array ->
            List(array.length()) { index ->
                val item = array.getJSONObject(index)
                // Missing fields read as "" and a missing priority as 0.
                NetworkInfo(item.optString("net"), item.optString("label"), item.optString("settings"),
                    item.optInt("priority"))
            }
        }.also { parsedNetworks = it }

    /**
     * One floor per network index; -1 drops the network for that format.
     */
    val bannerFloors get() = floats("bannerFloors")
    val interstitialFloors get() = floats("interstitialFloors")
    val rewardedFloors get() = floats("rewardedFloors")
    val useFloors get() = json.optBoolean("useFloors")
    /**
     * Plain optInt reads give 0 when the key is missing, not -1.
     */
    val endlessMode get() = json.optInt("endlessMode")
    val waterfall get() = text("waterfall")
    val startDelay get() = json.optInt("startDelay")
    val ipAddress get() = text("ipAddress")
    val iso2 get() = text("iso2")
    val iso3 get() = text("iso3")
    val region get() = text("region")
    val userAgent get() = text("userAgent")
    val testDevices get() = texts("testDevices")
    val blockedNetworks get() = texts("blockedNetworks")
    val allowedNetworks get() = texts("allowedNetworks")
    val bannerIntervalSec get() = json.optInt("bannerIntervalSec", -1)
    val interstitialIntervalSec get() = json.optInt("interstitialIntervalSec", -1)
    val trialFreeIntervalSec get() = json.optInt("trialFreeIntervalSec", -1)
    val adModeFlags get() = json.optInt("adModeFlags")
    val revenuePercent get() = json.optInt("revenuePercent", -1)
    val policyUrl get() = text("policyUrl")
    val privacyPolicy get() = text("privacyPolicy")
    val consentFlags get() = json.optInt("consentFlags")
    val consentMode get() = json.optInt("consentMode")
    /**
     * Set true by AdsManager.finishInit once the values have been used.
     */
    var applied = false

    /**
     * The other configuration's keys replace this one's.
     */
    fun merge(other: RemoteConfig) {
        // Only top-level keys are replaced. A nested array or object from other replaces the whole
        // value.
        for (key in other.json.keys()) json.put(key, other.json.get(key))
        parsedNetworks = null
    }

    /**
     * An empty string reads as null, the same as a missing key.
     */
    private fun text(key: String): String? = json.optString(key).ifEmpty { null }

    /**
     * Null when the key is missing, so callers can tell "absent" from an empty list.
     */
    private fun texts(key: String) = json.optJSONArray(key)?.let { array -> List(array.length()) { array.getString(it) } }

    /**
     * Never null: a missing key gives an empty array.
     */
    private fun floats(key: String) = (json.optJSONArray(key) ?: JSONArray()).let { array ->
        FloatArray(array.length()) { array.getDouble(it).toFloat() }
    }
}
