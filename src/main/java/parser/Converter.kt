package parser

/**
 * Holds converters for field reads; DEFAULT does no conversion.
 */
object Converter {
    /** Keeps the JSON value as it is. */
    @JvmField
    val DEFAULT: (Any) -> Any = { it }
}
