package util

object ObjectUtils {
    /**
     * == checks for null before calling equals, so two nulls are equal.
     */
    @JvmStatic
    fun areEqual(a: Any?, b: Any?) = a == b
}

/** A pool of reusable objects. */
interface Pool<T> {
    fun acquire(): T?
    fun release(instance: T): Boolean
}
