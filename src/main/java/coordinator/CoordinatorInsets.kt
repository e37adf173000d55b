package coordinator

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat

/** Writes the insets a CoordinatorLayout keeps, which it exposes only for reading. */
object CoordinatorInsets {
    /**
     * The field is looked up by name on every call; if CoordinatorLayout lacks it,
     * NoSuchFieldException is thrown.
     */
    private fun field(name: String) = CoordinatorLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

    @JvmStatic
    fun setLastInsets(layout: CoordinatorLayout, insets: WindowInsetsCompat) = field("mLastInsets").set(layout, insets)

    /**
     * setBoolean only works on a primitive boolean field.
     */
    @JvmStatic
    fun setDrawStatusBarBackground(layout: CoordinatorLayout, draw: Boolean) = field("mDrawStatusBarBackground").setBoolean(layout, draw)
}
