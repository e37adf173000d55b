package events

/** Makes a new instance of the type it was built for. */
interface StateListener {
    fun construct(): Any?
}
