package converters

object StringConverters {
    /** Accepts a list item only when it is a string. */
    @JvmStatic
    fun listItemConverter(): (String) -> String = { it }
}
