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
