package adcache

/** Loaded ads by placement key, put there when a load finishes. */
class AdStore {
    @JvmField
    val ads = HashMap<String?, Any>()
}

typealias AdCache = AdStore
