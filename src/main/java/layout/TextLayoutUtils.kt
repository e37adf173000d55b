package layout

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.velvovik.adapters.pangle.PangleAdHolder
import com.velvovik.mediation.AdAgent
import kotlin.math.roundToInt

/**
 * The Pangle agents' answers to a load, and the rounding of layout sizes.
 */
object TextLayoutUtils {
    /**
     * Keeps the loaded ad in its agent and accepts it; a null ad fails the load instead.
     */
    fun <T> onMainAdLoaded(agent: T, ad: PangleAd?): Boolean where T : AdAgent, T : PangleAdHolder {
        // A null ad is reported as a failed load with code 0 and is not stored.
        if (ad == null) {
            agent.onAdFailedToLoad("Loaded ad is null", 0)
            return false
        }
        // The ad is stored before the load is accepted, so a caller acting on true finds it in the
        // agent.
        agent.setLoadedAd(ad)
        return true
    }

    /**
     * Pangle's load errors as the SDK's codes: -2 network, 20001 no fill, 40000 to 40999 an invalid
     * request, app or slot (invalid setup), anything else internal.
     */
    fun onLoadError(agent: AdAgent, code: Int, message: String?) {
        // A null message is passed on as it is.
        agent.onAdFailedToLoad(message, when (code) {
            -2 -> 2
            20001 -> 3
            in 40000..40999 -> 6
            else -> 0
        })
    }

    /**
     * Rounds halves up, so 2.5 gives 3 and -2.5 gives -2. It throws on NaN, and values outside the
     * Int range clamp to its bounds.
     */
    fun roundToInt(value: Float) = value.roundToInt()
}
