package adcontext

import tags.DataTag

/** An ad's context: the tag info it was loaded with. */
class AdContext(@JvmField val tagInfo: TagInfo)

/**
 * The data tag the ad was loaded with, fixed at construction.
 */
class TagInfo(@JvmField val dataTag: DataTag)
