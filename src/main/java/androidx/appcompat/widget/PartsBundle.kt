package androidx.appcompat.widget

import android.app.Activity

/**
 * Seven parts handed on together: a job factory's four executors (a-d), two listeners (e, f) and
 * its pool (g); or the activity (a) and the ad manager (b) of an ad shown without a connection.
 */
class PartsBundle(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
) {
    /**
     * The shown-without-connection form; c through g stay null.
     */
    constructor(activity: Activity, manager: Any) : this(activity, manager, null, null, null, null, null)
}
