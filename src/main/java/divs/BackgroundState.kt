/*
 * Holds the evaluated background specs as value classes: image, nine-patch, solid, linear and
 * radial gradient, with their radius, centre and filter parts. The image callback runs the filters
 * on a loaded bitmap in list order, each working on the previous result, and hands the final
 * bitmap to the drawable. Blur is a box blur done in two passes; the mirror filter flips only in
 * right-to-left layouts.
 */
package divs

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.view.View
import app.parsing.ImageScale
import binding.BindingContext
import centers.CenterModel
import drawables.NinePatchImageDrawable
import drawables.ScaledImageDrawable
import drawables.ShapeCenter
import images.ImageCallback
import schema.BlurFilterSpec
import schema.HorizontalAlignment
import schema.RelativeRadiusKind
import schema.RtlMirrorFilterSpec
import schema.VerticalAlignment
import x8.DivView

/** A background spec with its expressions evaluated. Data classes, so an unchanged list compares equal. */
sealed class BackgroundState

data class ImageState(
    val alpha: Double,
    val contentAlignmentHorizontal: HorizontalAlignment,
    val contentAlignmentVertical: VerticalAlignment,
    val imageUrl: Uri,
    val preloadRequired: Boolean,
    val scale: ImageScale,
    val filters: List<ImageFilter>?,
    val isOpaqueUnfiltered: Boolean,
) : BackgroundState()

data class NinePatchState(val imageUrl: Uri, val insets: Rect) : BackgroundState()
data class SolidState(val color: Int) : BackgroundState()
data class LinearGradientState(val angle: Int, val colors: List<Int>) : BackgroundState()
data class RadialGradientState(
    val centerX: CenterModel,
    val centerY: CenterModel,
    val colors: List<Int>,
    val radius: RadiusState,
) : BackgroundState()

sealed class RadiusState
data class FixedRadiusState(val value: Float) : RadiusState()
data class RelativeRadiusState(val value: RelativeRadiusKind) : RadiusState()

/**
 * The value is an absolute offset, whatever the side's length.
 */
data class FixedCenterState(val value: Float) : CenterModel() {
    override fun toShapeCenter() = ShapeCenter { value }
}

/**
 * The value is a fraction of the side. Example: 0.5 on a side of 200 resolves to 100.
 */
data class RelativeCenterState(val value: Float) : CenterModel() {
    override fun toShapeCenter() = ShapeCenter { size -> size * value }
}

sealed class ImageFilter
data class BlurFilter(val radius: Int, val spec: BlurFilterSpec) : ImageFilter()
data class RtlMirrorFilter(val spec: RtlMirrorFilterSpec) : ImageFilter()

/** Puts a loaded background image, after its filters, into the layer drawn for it. */
class ImageBackgroundLoadCallback(
    private val view: View,
    context: BindingContext,
    private val state: ImageState,
    private val drawable: ScaledImageDrawable,
    divView: DivView,
) : ImageCallback() {
    override fun onSuccess(bitmap: Bitmap) {
        var image = bitmap
        // A null list leaves the bitmap as loaded. An empty list does the same.
        state.filters?.forEach { filter ->
            image = when (filter) {
                is BlurFilter -> blur(image, filter.radius)
                is RtlMirrorFilter -> if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    // The matrix flips the image horizontally at its own size, so the mirror keeps
                    // the original dimensions.
                    Bitmap.createBitmap(image, 0, 0, image.width, image.height, Matrix().apply { preScale(-1f, 1f) }, false)
                } else image
            }
        }
        drawable.bitmap = image
    }

    // A box blur, run across the rows and then down the columns.
    private fun blur(source: Bitmap, radius: Int): Bitmap {
        // A radius of 0 or below skips the blur and returns the source itself.
        if (radius <= 0) return source
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        val pass = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        // The first pass walks each of the h rows: each line starts at row*w and steps 1. The
        // second walks each of the w columns: each starts at the column index and steps w. It
        // writes back into pixels, which then holds the finished image.
        boxPass(pixels, pass, h, w, w, 1, radius)
        boxPass(pass, pixels, w, h, 1, w, radius)
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    private fun boxPass(src: IntArray, dst: IntArray, lines: Int, length: Int, lineStep: Int, step: Int, radius: Int) {
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                // The window is clipped at the ends of the line, so edge pixels average fewer
                // samples. Example: radius 2 at i = 0 covers indices 0 to 2, so n = 3.
                val from = maxOf(0, i - radius)
                val to = minOf(length - 1, i + radius)
                val sums = IntArray(4)
                for (j in from..to) {
                    val c = src[base + j * step]
                    // The shifts 24, 16, 8 and 0 pick alpha, red, green and blue. Each channel is
                    // summed separately.
                    for (k in 0..3) sums[k] += c ushr (24 - 8 * k) and 255
                }
                val n = to - from + 1
                // Each channel's average is truncated by integer division and shifted back into
                // its byte. The channels are then combined into one ARGB pixel.
                dst[base + i * step] = (0..3).fold(0) { acc, k -> acc or (sums[k] / n shl (24 - 8 * k)) }
            }
        }
    }
}

/** Puts a loaded nine-patch image and its insets into the layer drawn for it. */
class NinePatchLoadCallback(
    divView: DivView,
    private val drawable: NinePatchImageDrawable,
    private val state: NinePatchState,
    @JvmField val kind: Int,
) : ImageCallback() {
    override fun onSuccess(bitmap: Bitmap) = drawable.setImage(bitmap, state.insets)
}
