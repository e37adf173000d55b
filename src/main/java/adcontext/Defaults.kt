/*
 * Holds one shared value, initial, which is always null.
 */
package adcontext

object Defaults {
    @JvmField val initial: Any? = null
}
