package adtasks

/** A finished load: the cache it goes to, the placement and the loaded ad. */
class AdLoadContext(@JvmField val cache: Any?, @JvmField val placement: Any?, @JvmField val ad: Any?)
