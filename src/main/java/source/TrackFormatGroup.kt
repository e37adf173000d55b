package source

import app.check.KindDispatcher
import app.cues.BundleValue
import app.cues.TrackFormat
import app.cues.TypedCreator

/** A group of track formats under one id. */
class TrackFormatGroup(@JvmField val id: String, @JvmField val formats: Array<TrackFormat>) : BundleValue {
    companion object {
        /**
         * Formats use key "0" and id uses "1", the reverse of the constructor's order.
         */
        const val FIELD_FORMATS = "0"
        const val FIELD_ID = "1"

        @JvmField
        val CREATOR = TypedCreator<TrackFormatGroup>(KindDispatcher(5))
    }
}

/** The track groups of a media source. */
class TrackFormatGroupArray(@JvmField val groups: Array<TrackFormatGroup>) : BundleValue {
    /**
     * The no-argument form gives an empty group array.
     */
    constructor() : this(arrayOf())

    companion object {
        const val FIELD_GROUPS = "0"
    }
}

/** An entry that holds a resource to release. */
class ReleasableEntry(@JvmField val resource: Resource) {
    /**
     * A fun interface, so a lambda can serve as the resource.
     */
    fun interface Resource {
        fun release()
    }
}
