package adloading

fun interface AdLoadedListener {
    /**
     * Called once a load finishes; it carries no details of the ad.
     */
    fun onAdLoaded()
}

/** The placement an ad is loaded for, by key. */
class AdParams(@JvmField val key: String)

/** The placement an ad is loaded for, by id. */
class AdPlacement(@JvmField val id: String)
