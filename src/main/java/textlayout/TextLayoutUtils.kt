package textlayout

import kotlin.math.roundToInt

object TextLayoutUtils {
    /** Rounds half up to the nearest Int. */
    @JvmStatic
    fun round(value: Float) = value.roundToInt()
}
