/*
 * Holds a single shared object, lock, for callers to synchronize on.
 */
package compat

object ContextSupport {
    @JvmField
    val lock = Any()
}
