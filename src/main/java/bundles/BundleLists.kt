package bundles

import android.os.Bundle
import app.cues.TypedCreator
import app.cues.BundleValue

/**
 * An empty input gives an empty list without calling the creator.
 */
object BundleLists {
    /** Rebuilds each bundle with the creator, in list order. */
    @JvmStatic
    fun <T : BundleValue> fromBundleList(creator: TypedCreator<T>, bundles: List<Bundle>): List<T> =
        bundles.map { creator.fromBundle(it) }
}
