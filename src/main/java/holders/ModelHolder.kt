package holders

/** The shared model. */
object ModelHolder {
    @JvmField
    var model: Any? = null
}
