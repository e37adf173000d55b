package bounds

/** A callback over view bounds. */
interface BoundsCallback

/** Decides from a view's bounds and layout direction. */
interface BoundsPredicate {
    /**
     * The layout direction arrives as an Int, next to the width.
     */
    fun evaluate(i1: Int, i2: Int, i3: Int, ltr: Int, width: Int): Boolean
}
