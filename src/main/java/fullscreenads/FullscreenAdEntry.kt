package fullscreenads

/** A loaded full-screen (interstitial) ad kept in the ad cache. */
open class FullscreenAdEntry(@JvmField val ad: Any?)
