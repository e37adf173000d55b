package recycling

/** A reusable message: where it goes and what it carries. */
class PooledTask {
    /**
     * Both start null, and nothing here resets them between uses.
     */
    @JvmField
    var dest: Any? = null
    @JvmField
    var data: Any? = null
}
