package rewardedads

/** A loaded rewarded ad kept in the ad cache. */
open class RewardedAdEntry(@JvmField val ad: Any?)

/**
 * A second name for RewardedAdEntry; it is the same class.
 */
typealias CachedRewardedAd = RewardedAdEntry
