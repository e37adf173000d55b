package androidx.lifecycle

/** The project's value converters for JSON expressions (not an androidx class). */
object q0_2 {
    /** A Boolean, or the numbers 0 and 1; other numbers give null, other types throw. */
    @JvmField
    val F: (Any) -> Boolean? = { if (it is Number) when (it.toInt()) { 0 -> false; 1 -> true; else -> null } else it as Boolean }

    @JvmField
    val G: (Number) -> Double = { it.toDouble() }

    @JvmField
    val H: (Number) -> Long = { it.toLong() }
}
