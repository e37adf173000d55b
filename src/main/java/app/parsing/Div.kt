package app.parsing

import expressions.Expression
import schema.BackgroundSpec

/** One item of a div tree. */
class Div(@JvmField val value: DivBlock)

/** A div's fields that its view binders read. */
class DivBlock(
    @JvmField val background: List<BackgroundSpec>? = null,
    @JvmField val focusBackground: List<BackgroundSpec>? = null,
    @JvmField val alpha: Expression<Double> = Expression(1.0),
    @JvmField val tint: Tint? = null,
    @JvmField val fontFamily: Expression<String>? = null,
    @JvmField val fontWeight: Expression<Long> = Expression(400L),
)

/** The colour that tints a native input background. */
class Tint(@JvmField val color: Expression<Int>)
