/*
 * Holds one mutable, process-wide value, level, which starts at 0.
 */
package diagnostics

object Assertions {
    @JvmField
    var level = 0
}
