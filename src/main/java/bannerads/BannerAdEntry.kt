package bannerads

/** A loaded banner kept in the ad cache. */
open class BannerAdEntry(@JvmField val ad: Any?)

/**
 * The same type as BannerAdEntry, whose ad may be null.
 */
typealias CachedBannerAd = BannerAdEntry
