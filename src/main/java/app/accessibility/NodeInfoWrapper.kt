package app.accessibility

import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** An accessibility node being filled in; info is the platform node. */
class NodeInfoWrapper(@JvmField val compat: AccessibilityNodeInfoCompat) {
    /**
     * Same node as compat wraps, so changes made through either one show in the other.
     */
    @JvmField
    val info: AccessibilityNodeInfo = compat.unwrap()

    fun addAction(action: NodeAction) = compat.addAction(action.action)
    fun setClassName(name: CharSequence?) = compat.setClassName(name)
    fun setText(text: CharSequence?) = compat.setText(text)
}

/** An action a node offers. */
class NodeAction private constructor(@JvmField val action: AccessibilityNodeInfoCompat.AccessibilityActionCompat) {
    companion object {
        /**
         * One shared instance, reused for every node.
         */
        @JvmField
        val CLICK = NodeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
    }
}
