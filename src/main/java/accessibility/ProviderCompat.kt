package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.support.TypedHolder

/** An accessibility node, as a provider hands it out. */
class NodeInfo(@JvmField val info: AccessibilityNodeInfo)

/** The platform provider that answers through the holder (kind 14). */
open class ProviderCompat(private val holder: TypedHolder) : AccessibilityNodeProvider() {
    /**
     * A null node from the holder is passed on as null, the platform's answer for a virtual view
     * that does not exist.
     */
    override fun createAccessibilityNodeInfo(virtualViewId: Int) = holder.createNodeInfo(virtualViewId)?.info
    /**
     * focus is the kind of focus asked for; the result is null when no node holds it.
     */
    override fun findFocus(focus: Int) = holder.findFocusedNode(focus)?.info
    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?) = holder.performNodeAction(virtualViewId, action, arguments)
}

/** The provider from API 26. */
open class ProviderCompat26(holder: TypedHolder) : ProviderCompat(holder)
