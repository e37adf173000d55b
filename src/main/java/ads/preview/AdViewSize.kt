/*
 * Holds an ad slot size in density-independent units, picks the largest standard size that fits
 * inside it, and converts each dimension to pixels using the context's display density.
 */
package ads.preview

import android.content.Context

class AdViewSize(@JvmField val width: Int, @JvmField val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdViewSize(320, 50)
        @JvmField
        val MEDIUM_RECTANGLE = AdViewSize(300, 250)
        @JvmField
        val LEADERBOARD = AdViewSize(728, 90)
    }

    /**
     * Candidates are tried in a fixed order with the largest area first, so 400x300 yields
     * MEDIUM_RECTANGLE; returns null when none fits, e.g. 200x40.
     */
    fun findFittingSize(): AdViewSize? {
        return listOf(MEDIUM_RECTANGLE, LEADERBOARD, BANNER).firstOrNull {
            width >= it.width && height >= it.height
        }
    }

    fun toWidthPx(context: Context): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel.
        return (width * scale + 0.5f).toInt()
    }

    fun toHeightPx(context: Context): Int {
        val scale = context.resources.displayMetrics.density
        return (height * scale + 0.5f).toInt()
    }

    override fun toString(): String {
        return "($width, $height)"
    }

    override fun equals(other: Any?): Boolean {
        return other is AdViewSize && other.width == width && other.height == height
    }

    override fun hashCode(): Int {
        return width * 31 + height
    }
}
