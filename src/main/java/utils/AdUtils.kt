package utils

import android.view.View
import android.view.ViewGroup
import com.velvovik.internal.content.AdShowHandler
import config.RequestConfig

object AdUtils {
    /**
     * The milliseconds left of the interval after the last interstitial closed.
     */
    fun interstitialDelayMillis(): Int = maxOf(0L, AdShowHandler.lastInterstitialTime.get() +
            RequestConfig.settings.interstitialInterval * 1000L - System.currentTimeMillis()).toInt()

    /**
     * The ad error code of a unit status: 35 is the frequency cap, 31 to 36 the codes 1 to 6.
     */
    fun toErrorCode(status: Int) = when (status) {
        // 35 is matched before the range, so it gives 1004 rather than 5. For example, 32 gives 2
        // and 37 gives 0.
        35 -> 1004
        in 31..36 -> status - 30
        else -> 0
    }
}

fun View.removeParent() {
    (parent as? ViewGroup)?.removeView(this)
}
