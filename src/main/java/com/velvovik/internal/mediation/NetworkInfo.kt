/*
 * Holds one network entry of a mediation setup: network name, label, raw settings string and
 * priority. equals, hashCode, toString and uniqueKey use only net and label, so entries that
 * differ just in settings or priority are equal. getSettings parses the settings string once and
 * keeps the result in cachedSettings until something clears it.
 */
package com.velvovik.internal.mediation

import ads.preview.AdViewSize
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.PlacementConfigJson
import kotlin.jvm.Transient
import org.json.JSONException

class NetworkInfo(
    @JvmField val net: String = "",
    @JvmField val label: String = "",
    @JvmField val settings: String = "",
    @JvmField val priority: Int = 0
) : NetworkConfig {

    @Transient
    @JvmField
    var cachedSettings: PlacementConfigJson? = null

    val uniqueKey: String
        get() {
            val label = label
            // Example: net "x" with label "a" gives "x_a"; an empty label gives just "x".
            return if (label.isEmpty()) net else "${net}_$label"
        }

    fun createPlacementId(
        settings: String,
        format: Int,
        size: AdViewSize?,

        standardUnits: Boolean,
        leaderboardUnits: Boolean
    ): String? {
        val prefix = when (format) {
            // Banners return from here. With standardUnits, a 300x250 size gives
            // "banner_<settings>MREC"; a 320x50 size gives the plain banner id; a height under 50,
            // or no size, gives null.
            1 -> return if (size != null) {
                val height = size.height
                if (standardUnits && height > 249) "banner_${settings}MREC"
                else if (leaderboardUnits && height > 89 && size.width >= 728) "banner_${settings}LEAD"
                else if (height > 49) "banner_$settings"
                else null
            } else null
            2 -> "inter_"
            4 -> "reward_"
            64 -> "openapp_"
            8 -> "native_"
            else ->
                if ((format and 8) == 8 && (format and 8.inv()) == 1)
                    "banner_native_"
                else null
        }
        return if (prefix == null) null else prefix + settings
    }

    @Throws(JSONException::class)
    fun getSettings(): PlacementConfigJson {
        // If parsing throws, nothing is cached, so the next call parses again.
        var json = cachedSettings
        if (json == null) {
            json = PlacementConfigJson(settings)
            cachedSettings = json
        }
        return json
    }

    override fun equals(other: Any?): Boolean {
        return other is NetworkInfo
                && net == other.net
                && label == other.label
    }

    override fun hashCode(): Int {
        return net.hashCode() * 31 + label.hashCode()
    }

    override fun toString(): String {
        return uniqueKey
    }
}
