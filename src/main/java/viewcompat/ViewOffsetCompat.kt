/*
 * Thin static entry points over AndroidX ViewCompat for horizontal offset, layout direction and
 * fitsSystemWindows. The file also holds a weakly keyed view map, an insets wrapper that reads the
 * top system inset, and listener and content interfaces.
 */
package viewcompat

import android.view.View
import androidx.core.view.ViewCompat
import java.util.WeakHashMap

object ViewRegistry {
    @JvmField
    val views = WeakHashMap<View, Any?>()
}

object ViewOffsetCompat {
    @JvmField
    val viewRegistry = ViewRegistry.views

    @JvmStatic
    fun offsetLeftAndRight(offset: Int, view: View) = ViewCompat.offsetLeftAndRight(view, offset)
}

object LayoutDirectionCompat {
    @JvmStatic
    fun getLayoutDirection(view: View) = ViewCompat.getLayoutDirection(view)
}

object ViewSupport {
    @JvmStatic
    fun fitsSystemWindows(view: View) = ViewCompat.getFitsSystemWindows(view)
}

/** Window insets, with the top inset read directly. */
class InsetsCompat(@JvmField val impl: androidx.core.view.WindowInsetsCompat) {
    fun getTopInset() = impl.systemWindowInsetTop
}

fun interface InsetsListener {
    fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat
}

/** A view's content as received (ContentInfo): clip, flags, source. */
interface ContentInfoSource {
    fun getClip(): android.content.ClipData
    fun getFlags(): Int
    fun getSource(): Int
    fun getContentInfo(): android.view.ContentInfo
}
