package androidx.lifecycle

/** The project's value converters for JSON expressions (not an androidx class). */
object ExpressionConverters {
    /** A Boolean, or the numbers 0 and 1; other numbers give null, other types throw. */
    @JvmField
    val TO_BOOLEAN: (Any) -> Boolean? = { if (it is Number) when (it.toInt()) { 0 -> false; 1 -> true; else -> null } else it as Boolean }

    /**
     * Long values beyond 2^53 lose precision here.
     */
    @JvmField
    val NUMBER_TO_DOUBLE: (Number) -> Double = { it.toDouble() }

    /**
     * toLong truncates toward zero: 2.9 gives 2.
     */
    @JvmField
    val NUMBER_TO_LONG: (Number) -> Long = { it.toLong() }
}
