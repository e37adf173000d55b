package providers

/** Provides a list. */
interface ListProvider {
    /**
     * The list is star-projected: items come out as Any? and need a cast.
     */
    fun getList(): List<*>
}
