package helpers

/**
 * A null listener, or one that is not a Runnable, is passed over without error.
 */
object Outlines {
    /**
     * Tells a unit-status listener, when one is registered, that a unit changed.
     */
    fun dispatchToListener(listener: Any?) {
        (listener as? Runnable)?.run()
    }
}
