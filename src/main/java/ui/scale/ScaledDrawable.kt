/*
 * Wraps a drawable and draws it scaled by one proportion on both axes, passing alpha, color
 * filter, opacity and animation calls to the child.
 */
package ui.scale

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import textlayout.TextLayoutUtils

class ScaledDrawable(@JvmField val child: Drawable, proportion: Float) : Drawable(), Animatable {

	@JvmField
	val scaleX = proportion
	@JvmField
	val scaleY = proportion

	override fun draw(canvas: Canvas) {
		// Saving and restoring in finally keeps the scale from carrying over to later drawing on
		// this canvas, even if the child throws.
		val restoreCount = canvas.save()
		try {
			canvas.scale(scaleX, scaleY)
			child.draw(canvas)
		} finally {
			canvas.restoreToCount(restoreCount)
		}
	}

	override fun getIntrinsicHeight(): Int {
		// -1 means no intrinsic size and passes through unscaled; otherwise a height of 40 at
		// proportion 1.5 gives 60.0 before rounding.
		if (child.intrinsicHeight == -1) return -1
		return TextLayoutUtils.round(child.intrinsicHeight * scaleY)
	}

	override fun getIntrinsicWidth(): Int {
		if (child.intrinsicWidth == -1) return -1
		return TextLayoutUtils.round(child.intrinsicWidth * scaleX)
	}

	override fun isRunning() = child is Animatable && (child as Animatable).isRunning

	override fun setAlpha(alpha: Int) {
		child.alpha = alpha
	}

	override fun setColorFilter(colorFilter: ColorFilter?) {
		child.colorFilter = colorFilter
	}

	override fun getOpacity() = child.opacity

	override fun start() {
		if (child is Animatable) (child as Animatable).start()
	}

	override fun stop() {
		if (child is Animatable) (child as Animatable).stop()
	}
}
