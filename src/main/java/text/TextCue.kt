/*
 * Represents one subtitle cue as an immutable value. It holds text and a bitmap, each nullable,
 * with the text's alignments and the bitmap's height. It also carries line and position values
 * with their types and anchors, size, window colour and shear. As a BundleValue, its fields are
 * keyed by the short strings in the companion.
 */
package text

import android.graphics.Bitmap
import android.text.Layout
import app.cues.BundleValue

/** One subtitle cue: its text or bitmap and where and how large it is shown. */
class TextCue(
    @JvmField val text: CharSequence?,
    @JvmField val textAlignment: Layout.Alignment?,
    @JvmField val multiRowAlignment: Layout.Alignment?,
    @JvmField val bitmap: Bitmap?,
    @JvmField val line: Float,
    @JvmField val lineType: Int,
    @JvmField val lineAnchor: Int,
    @JvmField val position: Float,
    @JvmField val positionAnchor: Int,
    @JvmField val textSizeType: Int,
    @JvmField val textSize: Float,
    @JvmField val size: Float,
    @JvmField val bitmapHeight: Float,
    @JvmField val windowColorSet: Boolean,
    @JvmField val windowColor: Int,
    @JvmField val verticalType: Int,
    @JvmField val shearDegrees: Float,
) : BundleValue {
    /**
     * Keys run from 0 to 9 and then a to g, but not in constructor order: size and bitmapHeight
     * take e and f, after the window colour and vertical fields. Look a key up in this table
     * rather than inferring it from field order.
     */
    companion object {
        const val FIELD_TEXT = "0"
        const val FIELD_TEXT_ALIGNMENT = "1"
        const val FIELD_MULTI_ROW_ALIGNMENT = "2"
        const val FIELD_BITMAP = "3"
        const val FIELD_LINE = "4"
        const val FIELD_LINE_TYPE = "5"
        const val FIELD_LINE_ANCHOR = "6"
        const val FIELD_POSITION = "7"
        const val FIELD_POSITION_ANCHOR = "8"
        const val FIELD_TEXT_SIZE_TYPE = "9"
        const val FIELD_TEXT_SIZE = "a"
        const val FIELD_WINDOW_COLOR_SET = "b"
        const val FIELD_WINDOW_COLOR = "c"
        const val FIELD_VERTICAL_TYPE = "d"
        const val FIELD_SIZE = "e"
        const val FIELD_BITMAP_HEIGHT = "f"
        const val FIELD_SHEAR_DEGREES = "g"
    }
}
