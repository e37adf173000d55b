package adrequests

/** A finished load: the store it goes to, the placement params and the loaded ad. */
class AdLoadRequest(@JvmField val store: Any?, @JvmField val params: Any?, @JvmField val ad: Any?)
