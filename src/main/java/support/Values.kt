package support

/**
 * consume has no effect; a call to it only evaluates its argument.
 */
object Values {
    /** Takes a value and drops it. */
    @JvmStatic
    fun consume(value: Any?) {}
}
