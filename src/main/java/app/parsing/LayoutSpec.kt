package app.parsing

import expressions.Expression

/** A div's share of its linear container: its weight and minimal weight (1 when missing). */
class LayoutSpec(@JvmField val weight: Expression<Long>? = null, @JvmField val minWeight: Expression<Long>? = null)
