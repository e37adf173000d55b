package dialogs

import android.view.MotionEvent
import android.view.View

object DialogTouchUtils {
    /** A touch that starts outside the view closes the owner's dialog; other touches pass on to the view. */
    @JvmStatic
    fun handleTouch(owner: DialogOwner, view: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN counts, in view-relative coordinates, so an x equal to the width is
        // already outside.
        val outside = event.action == MotionEvent.ACTION_DOWN &&
            (event.x < 0 || event.y < 0 || event.x >= view.width || event.y >= view.height)
        if (outside) {
            owner.dismiss()
        }
        // True consumes the touch that closed the dialog.
        return outside
    }
}
