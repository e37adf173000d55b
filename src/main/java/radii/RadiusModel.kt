/*
 * Subclasses compute a radius from the box, and the companion converts a FixedSize, or a value
 * with its unit, to pixels using the display metrics.
 */
package radii

import android.util.DisplayMetrics
import android.util.TypedValue
import expressions.ExpressionResolver
import schema.FixedSize
import schema.SizeUnit

/** A radial gradient's radius in pixels, for a box of the given size and centre. */
abstract class RadiusModel {
    abstract fun radiusPx(width: Int, height: Int, centerX: Float, centerY: Float): Float

    companion object {
        /**
         * Value and unit are both resolved now, so a later change to them needs a new call.
         */
        @JvmStatic
        fun fixedSizeToPx(size: FixedSize, metrics: DisplayMetrics, resolver: ExpressionResolver): Float =
            unitToPx(size.value.evaluate(resolver), size.unit.evaluate(resolver), metrics)

        @JvmStatic
        fun unitToPx(value: Long, unit: SizeUnit, metrics: DisplayMetrics): Float {
            val typedUnit = when (unit) {
                SizeUnit.DP -> TypedValue.COMPLEX_UNIT_DIP
                SizeUnit.SP -> TypedValue.COMPLEX_UNIT_SP
                SizeUnit.PX -> TypedValue.COMPLEX_UNIT_PX
            }
            // applyDimension scales dp by density, e.g. 16 dp at density 2.0 gives 32f; px passes
            // through unchanged.
            return TypedValue.applyDimension(typedUnit, value.toFloat(), metrics)
        }
    }
}
