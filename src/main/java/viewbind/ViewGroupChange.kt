package viewbind

import android.view.ViewGroup

/** One view of a change. */
interface ViewSpec

/** A change in a view group from one view to another. */
class ViewGroupChange(@JvmField val group: ViewGroup, @JvmField val first: ViewSpec, @JvmField val second: ViewSpec, @JvmField val flags: Int)

/** Makes the change between two views of a group. */
interface ViewGroupChangeFactory {
    /**
     * Builds the change for group; the implementation chooses its flags.
     */
    fun create(group: ViewGroup, first: ViewSpec, second: ViewSpec): ViewGroupChange
}
