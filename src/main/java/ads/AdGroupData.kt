/*
 * Holds one ad group as a BundleValue. The FIELD constants are the Bundle keys its fields are
 * stored under, and CREATOR is the BundleCreator that rebuilds the group.
 */
package ads

import android.net.Uri
import app.check.KindDispatcher
import app.cues.BundleCreator
import app.cues.BundleValue

/** One ad group: its time, ad count, per-ad states, URIs and durations. */
class AdGroupData(
    @JvmField val timeUs: Long,
    @JvmField val count: Int,
    @JvmField val originalCount: Int,
    @JvmField val states: IntArray,
    @JvmField val uris: Array<Uri>,
    @JvmField val durationsUs: LongArray,
    @JvmField val contentResumeOffsetUs: Long,
    @JvmField val isServerSideInserted: Boolean,
) : BundleValue {
    companion object {
        /**
         * Keys are short digit strings and do not follow constructor order (uris is "2", states is
         * "3"); a stored bundle reads back only under these same keys.
         */
        const val FIELD_TIME = "0"
        const val FIELD_COUNT = "1"
        const val FIELD_URIS = "2"
        const val FIELD_STATES = "3"
        const val FIELD_DURATIONS = "4"
        const val FIELD_RESUME_OFFSET = "5"
        const val FIELD_SERVER_SIDE = "6"
        const val FIELD_ORIGINAL_COUNT = "7"

        @JvmField
        val CREATOR: BundleCreator = KindDispatcher(8)
    }
}
