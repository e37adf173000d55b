package l1

import android.view.Gravity
import app.parsing.ImageScaleMode
import app.parsing.ImageTileMode
import d9.DivLabelView
import subscriptions.ExpressionSubscriber

object TextLayoutUtils {
    /** The subscriber that holds the view's expression subscriptions. */
    @JvmStatic
    fun subscriberOf(view: DivLabelView): ExpressionSubscriber = view

    /** The gravity of a horizontal and vertical alignment; missing ones are start and top. */
    @JvmStatic
    fun gravityOf(horizontal: ImageScaleMode?, vertical: ImageTileMode?): Int {
        // A null mode, or any constant not listed, falls to START.
        val h = when (horizontal) {
            ImageScaleMode.LEFT -> Gravity.LEFT
            ImageScaleMode.CENTER -> Gravity.CENTER_HORIZONTAL
            ImageScaleMode.RIGHT -> Gravity.RIGHT
            // END follows layout direction, unlike RIGHT.
            ImageScaleMode.END -> Gravity.END
            else -> Gravity.START
        }
        val v = when (vertical) {
            ImageTileMode.CENTER -> Gravity.CENTER_VERTICAL
            ImageTileMode.BOTTOM -> Gravity.BOTTOM
            else -> Gravity.TOP
        }
        // Horizontal and vertical gravity bits do not overlap, so or joins them. For example,
        // CENTER and BOTTOM give CENTER_HORIZONTAL | BOTTOM.
        return h or v
    }
}
