package registry

/** The registry of holders kept by an owner. */
class HolderRegistry(@JvmField val owner: Any)
