package divmodel

import expressions.Expression

/** A div's border: corner radius, stroke, and its shadow (a default one when hasShadow and no custom shadow). */
class BorderModel(
    @JvmField val cornerRadius: Expression<Long>? = null,
    @JvmField val stroke: Any? = null,
    @JvmField val hasShadow: Expression<Boolean> = Expression(false),
    @JvmField val shadow: Any? = null,
)
