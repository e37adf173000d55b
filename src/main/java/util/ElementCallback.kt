package util

/** Takes one element. */
interface ElementCallback {
    /**
     * element is Any?, so callers may pass null.
     */
    fun accept(element: Any?)
}
