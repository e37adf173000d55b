package androidx.appcompat.widget

/** Seven parts handed on together: a job factory's four executors (a-d), two listeners (e, f) and its pool (g). */
class o4_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
)
