/*
 * Draws a one-pixel-thick line through the view's centre in the paint's colour. Each setter stores
 * its value and invalidates, so the next onDraw uses it.
 */
package separators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/** A one-line divider across the middle of the view, horizontal or vertical. */
class SeparatorView(context: Context) : View(context) {
    private val paint = Paint()
    private var horizontal = true

    fun setDividerColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setHorizontal(horizontal: Boolean) {
        this.horizontal = horizontal
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (horizontal) {
            // For a height of 10, the rectangle covers y from 5 to 6 across the full width.
            canvas.drawRect(0f, height / 2f, width.toFloat(), height / 2f + 1, paint)
        } else {
            canvas.drawRect(width / 2f, 0f, width / 2f + 1, height.toFloat(), paint)
        }
    }
}
