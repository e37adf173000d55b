package suppliers

/** Makes a new object for a pool. */
fun interface ObjectFactory {
    /**
     * A fun interface, so a lambda can be passed for it.
     */
    fun create(): Any
}
