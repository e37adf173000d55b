package selection

import app.cues.BundleValue
import source.TrackFormatGroup

/** The tracks picked in one track group, and the selection type. */
class SelectionOverrideData(@JvmField val groupIndex: Int, @JvmField val tracks: IntArray, @JvmField val type: Int) : BundleValue {
    companion object {
        /**
         * The keys are the fields' order as strings. Changing one breaks reading bundles written
         * with the old key.
         */
        const val FIELD_GROUP_INDEX = "0"
        const val FIELD_TRACKS = "1"
        const val FIELD_TYPE = "2"
    }
}

/** The track indices picked in a track group. */
class TrackGroupOverride(@JvmField val group: TrackFormatGroup, @JvmField val trackIndices: List<Int>) : BundleValue {
    companion object {
        const val FIELD_GROUP = "0"
        const val FIELD_TRACK_INDICES = "1"
    }
}
