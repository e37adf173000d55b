package borders

import divmodel.BorderModel
import expressions.Expression

/**
 * Plain needs corner radius, stroke and shadow all absent, and the shadow flag equal to a constant
 * false expression.
 */
object BorderUtils {
    /** True when the border draws nothing: no corners, stroke or shadow. */
    @JvmStatic
    fun isPlain(border: BorderModel) = border.cornerRadius == null && border.stroke == null &&
        border.shadow == null && border.hasShadow == Expression(false)
}
