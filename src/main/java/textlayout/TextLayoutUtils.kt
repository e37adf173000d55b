package textlayout

import android.widget.TextView
import kotlin.math.roundToInt

/**
 * round throws IllegalArgumentException for NaN and clamps values beyond Int's range.
 */
object TextLayoutUtils {
    /** Rounds half up to the nearest Int. */
    @JvmStatic
    fun round(value: Float) = value.roundToInt()

    /** The top of the line in the view's text layout; 0 while the view has no layout. */
    @JvmStatic
    fun lineTop(view: TextView, line: Int) = view.layout?.getLineTop(line) ?: 0
}
