/*
 * Holds the drawables that paint a div background: a scaled and aligned bitmap, a nine-patch
 * bitmap, and linear and radial gradients. All of them share one paint from FillDrawable, so alpha
 * and color filter changes reach whatever they draw. The gradients build their shader only when
 * their bounds change. The radial one resolves its centre through ShapeCenter and its radius
 * through a RadiusModel, either fixed or measured to the nearest or farthest side or corner.
 */
package drawables

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import radii.RadiusModel
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/** Where a centre lies along a side of the given length. */
fun interface ShapeCenter {
    fun resolve(size: Int): Float
}

/** A drawable that fills its bounds with one paint. */
abstract class FillDrawable : Drawable() {
    /**
     * The one paint every subclass draws with. The bitmap flag smooths scaled images.
     */
    @JvmField
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent whatever the content is, so the view never treats the background as
     * opaque.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

/**
 * Draws a bitmap by scale (1 none, 2 fit, 3 fill, 4 stretch) and alignment on each axis (1 start,
 * 2 centre, 3 end).
 */
class ScaledImageDrawable : FillDrawable() {
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            invalidateSelf()
        }
    /**
     * Only the bitmap setter invalidates. Changes to scale or alignment show on the next draw.
     */
    var scale = 1
    var horizontalAlignment = 1
    var verticalAlignment = 1

    override fun draw(canvas: Canvas) {
        val image = bitmap ?: return
        val box = bounds
        // Example: bounds 200x100 and image 100x100 give fitX 2 and fitY 1. Scale 2 then uses 1 on
        // both axes, scale 3 uses 2 on both, scale 4 uses 2 and 1, and any other value draws at
        // natural size.
        val fitX = box.width() / image.width.toFloat()
        val fitY = box.height() / image.height.toFloat()
        val (sx, sy) = when (scale) {
            2 -> minOf(fitX, fitY).let { it to it }
            3 -> maxOf(fitX, fitY).let { it to it }
            4 -> fitX to fitY
            else -> 1f to 1f
        }
        val save = canvas.save()
        canvas.clipRect(box)
        canvas.translate(
            box.left + offset(horizontalAlignment, box.width() - image.width * sx),
            box.top + offset(verticalAlignment, box.height() - image.height * sy)
        )
        canvas.scale(sx, sy)
        canvas.drawBitmap(image, 0f, 0f, paint)
        canvas.restoreToCount(save)
    }

    /**
     * free is the space left on the axis once the image is scaled. Under fill it is negative, so
     * centring shifts the image back and the clip crops the overflow. Example: free -100, centred,
     * gives an offset of -50.
     */
    private fun offset(alignment: Int, free: Float) = when (alignment) {
        2 -> free / 2
        3 -> free
        else -> 0f
    }
}

/** Draws a bitmap as a nine-patch: corners kept, edges and middle stretched between the insets. */
class NinePatchImageDrawable : FillDrawable() {
    private var bitmap: Bitmap? = null
    private var insets = Rect()

    fun setImage(bitmap: Bitmap, insets: Rect) {
        this.bitmap = bitmap
        this.insets = insets
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val image = bitmap ?: return
        val box = bounds
        // Cuts image and bounds at the same pixel insets. Example: a 30x30 image with insets of 10
        // in bounds 0..100 gives source columns 0,10,20,30 and target columns 0,10,90,100, so the
        // middle column stretches from 10 px to 80.
        val sx = intArrayOf(0, insets.left, image.width - insets.right, image.width)
        val sy = intArrayOf(0, insets.top, image.height - insets.bottom, image.height)
        val dx = intArrayOf(box.left, box.left + insets.left, box.right - insets.right, box.right)
        val dy = intArrayOf(box.top, box.top + insets.top, box.bottom - insets.bottom, box.bottom)
        for (row in 0..2) for (col in 0..2) {
            canvas.drawBitmap(image, Rect(sx[col], sy[row], sx[col + 1], sy[row + 1]),
                Rect(dx[col], dy[row], dx[col + 1], dy[row + 1]), paint)
        }
    }
}

/** A linear gradient at [angle] degrees (0 runs left to right, 90 bottom to top) across the bounds. */
class LinearGradientFill(private val angle: Float, private val colors: IntArray) : FillDrawable() {
    override fun onBoundsChange(bounds: Rect) {
        val rad = Math.toRadians(angle.toDouble())
        val dx = cos(rad).toFloat()
        // The sine is negated because screen y grows downward, so 90 degrees points up.
        val dy = -sin(rad).toFloat()
        // Half the length of the bounds projected onto the gradient direction, so the gradient
        // runs corner to corner. Example: 45 degrees in 100x100 gives half 70.7, running from
        // (0,100) to (100,0).
        val half = (abs(bounds.width() * dx) + abs(bounds.height() * dy)) / 2
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        paint.shader = LinearGradient(cx - dx * half, cy - dy * half, cx + dx * half, cy + dy * half, colors, null, Shader.TileMode.CLAMP)
    }

    override fun draw(canvas: Canvas) = canvas.drawRect(bounds, paint)
}

/** A radial gradient around the given centre, out to the given radius. */
class RadialGradientFill(
    private val radius: RadiusModel,
    private val centerX: ShapeCenter,
    private val centerY: ShapeCenter,
    private val colors: IntArray,
) : FillDrawable() {
    override fun onBoundsChange(bounds: Rect) {
        val cx = centerX.resolve(bounds.width())
        val cy = centerY.resolve(bounds.height())
        // RadialGradient rejects a radius of 0 or below, so the radius is raised to at least 1.
        val r = radius.radiusPx(bounds.width(), bounds.height(), cx, cy).coerceAtLeast(1f)
        paint.shader = RadialGradient(bounds.left + cx, bounds.top + cy, r, colors, null, Shader.TileMode.CLAMP)
    }

    override fun draw(canvas: Canvas) = canvas.drawRect(bounds, paint)
}

class FixedRadiusShape(private val value: Float) : RadiusModel() {
    override fun radiusPx(width: Int, height: Int, centerX: Float, centerY: Float) = value
}

/** 1 nearest corner, 2 farthest corner, 3 nearest side, 4 farthest side. */
class RelativeRadiusShape(private val kind: Int) : RadiusModel() {
    override fun radiusPx(width: Int, height: Int, centerX: Float, centerY: Float): Float {
        // abs keeps distances positive when the centre lies outside the bounds. Example: in 100x50
        // with the centre at (25,25), the sides are 25, 75, 25, 25 and the corners 35.4 or 79.1,
        // so kind 1 gives 35.4, kind 2 79.1, kind 3 25 and any other kind 75.
        val sides = listOf(centerX, width - centerX, centerY, height - centerY).map { abs(it) }
        val corners = listOf(0f, width.toFloat()).flatMap { x ->
            listOf(0f, height.toFloat()).map { y -> hypot(x - centerX, y - centerY) }
        }
        return when (kind) {
            1 -> corners.min()
            2 -> corners.max()
            3 -> sides.min()
            else -> sides.max()
        }
    }
}
