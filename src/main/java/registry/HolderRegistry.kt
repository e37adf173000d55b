package registry

/** The holders registered with an owner. */
class HolderRegistry(@JvmField val owner: Any) {
    @JvmField
    val holders = ArrayList<Any>()
}
