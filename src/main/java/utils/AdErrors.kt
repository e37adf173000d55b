package utils

import com.velvovik.mediation.AdAgent
import com.vungle.ads.VungleError
import java.util.Locale

/**
 * The load errors of the Mintegral and Vungle SDKs as the SDK's codes: 2 network, 3 no fill,
 * 6 invalid setup, 0 any other.
 */
object AdErrors {

    /**
     * A Mintegral error text as its code and the text itself.
     */
    @JvmStatic
    fun parseError(message: String?): Pair<Int, String?> {
        // A null message reads as empty and gets 0. Locale.ROOT keeps the lowercasing the same
        // whatever the device language.
        val text = message.orEmpty().lowercase(Locale.ROOT)
        // Checks run in order, so a text naming both causes gets the first: "Network timeout, no
        // fill" gives 2.
        val code = when {
            "network" in text || "timeout" in text -> 2
            "no ad" in text || "no fill" in text || "no bid" in text -> 3
            "invalid" in text || "empty" in text || "unitid" in text || "appid" in text -> 6
            else -> 0
        }
        return Pair(code, message)
    }

    /**
     * A Vungle error by its code: 307, 10015 and 10038 are lost connections; 2 (app id) and 207
     * (placement type) are the setup's.
     */
    @JvmStatic
    fun handleLoadError(agent: AdAgent, error: VungleError) {
        when (error.code) {
            307, 10015, 10038 -> agent.onAdFailedToLoad(error.errorMessage, 2)
            2, 207 -> agent.onAdFailedToLoad(error.errorMessage, 6)
            else -> agent.onAdFailedToLoad(error.errorMessage, 0)
        }
    }
}
