package app.callback

import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import com.chartboost.sdk.impl.x1_2
import com.chartboost.sdk.impl.ya_2
import dialogs.DialogOwner
import dialogs.DialogTouchUtils

class TouchListener(
    @JvmField val target: Any,
    @JvmField val mode: Int
) : View.OnTouchListener {
    /**
     * Modes above 1 treat the target as a PopupWindow.
     */
    override fun onTouch(view: View, event: MotionEvent) = when (mode) {
        0 -> x1_2.a(target as ya_2, view, event)
        1 -> DialogTouchUtils.handleTouch(target as DialogOwner, view, event)
        else -> {
            // Dismiss the popup on a touch outside of it.
            val popup = target as PopupWindow
            // Only ACTION_OUTSIDE counts as handled; other touches pass on to the view.
            val handled = event.action == MotionEvent.ACTION_OUTSIDE
            if (handled) {
                popup.dismiss()
            }
            handled
        }
    }
}
