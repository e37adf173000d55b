/*
 * Lets subclasses answer ExploreByTouchHelper through an ArrayList and a NodeInfoWrapper instead
 * of the androidx types. Each override wraps its argument and delegates, and the host's node goes
 * to onInitializeNodeInfo.
 */
package app.widget

import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import app.accessibility.NodeInfoWrapper

/** Exposes parts of a host view as virtual views to accessibility services. */
abstract class VirtualViewAccessibilityHelper(host: View) : ExploreByTouchHelper(host) {
    abstract fun getVisibleVirtualViews(virtualViewIds: ArrayList<Int>)
    abstract fun onPopulateNodeForVirtualView(virtualViewId: Int, node: NodeInfoWrapper)
    abstract fun onInitializeNodeInfo(node: NodeInfoWrapper)

    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
        val ids = ArrayList<Int>()
        getVisibleVirtualViews(ids)
        // Appending, not replacing, keeps any ids already in the helper's list ahead of the
        // subclass's ones.
        virtualViewIds.addAll(ids)
    }

    override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) =
        onPopulateNodeForVirtualView(virtualViewId, NodeInfoWrapper(node))

    override fun onPopulateNodeForHost(node: AccessibilityNodeInfoCompat) = onInitializeNodeInfo(NodeInfoWrapper(node))
}
