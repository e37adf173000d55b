package app.cues

import android.os.Bundle

/** A value that a BundleCreator rebuilds from a Bundle. */
interface BundleValue

/** Rebuilds a value from the Bundle it was stored in. */
fun interface BundleCreator {
    fun fromBundle(bundle: Bundle): BundleValue
}

/** A creator whose values are all of type T, over a creator that returns them as BundleValue. */
class TypedCreator<T : BundleValue>(private val creator: BundleCreator) : BundleCreator {
    /**
     * The cast is unchecked because T is erased: a wrong value type throws ClassCastException at
     * the caller that uses it as T, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fromBundle(bundle: Bundle): T = creator.fromBundle(bundle) as T
}

/** One track format of a track group. */
class TrackFormat(@JvmField val id: String?) : BundleValue {
    companion object {
        /**
         * A Bundle without this key gives a null id.
         */
        const val FIELD_ID = "0"

        @JvmField
        val CREATOR = TypedCreator<TrackFormat>(BundleCreator { TrackFormat(it.getString(FIELD_ID)) })
    }
}

/** Receives the current list of cues. */
interface CuesListener {
    fun onCues(cues: List<*>)
}
