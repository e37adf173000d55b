package c5

import ads.AdGroupData
import app.cues.BundleValue

/** The ad groups of a piece of content with its resume position and duration. */
class AdPlaybackState(
    @JvmField val adsId: Any?,
    @JvmField val adGroups: Array<AdGroupData>,
    @JvmField val adResumePositionUs: Long,
    @JvmField val contentDurationUs: Long,
    @JvmField val removedAdGroupCount: Int,
) : BundleValue {
    /**
     * These keys name the fields in a Bundle. Renaming one stops bundles written with the old key
     * from being read back.
     */
    companion object {
        /** Keys: ad groups, resume position, content duration, removed group count. */
        const val FIELD_AD_GROUPS = "1"
        const val FIELD_AD_RESUME_POSITION = "2"
        const val FIELD_CONTENT_DURATION = "3"
        const val FIELD_REMOVED_AD_GROUP_COUNT = "4"
    }
}
