/*
 * Loads a class by its name, returning null if loading throws anything.
 */
package util

fun String.toClass(): Class<*>? = try {
    Class.forName(this)
} catch (e: Throwable) {
    null
}
