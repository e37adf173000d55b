package util

/** Takes one element. */
interface ElementCallback {
    fun accept(thiz: Any?)
}
