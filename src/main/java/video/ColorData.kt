package video

import app.cues.BundleValue

/** A video's colour space, range, transfer and HDR static info. */
class ColorData(@JvmField val colorSpace: Int, @JvmField val colorRange: Int, @JvmField val colorTransfer: Int, @JvmField val hdrStaticInfo: ByteArray?) : BundleValue {
    /**
     * Bundle keys. Changing one makes bundles written with the old key read that field as absent.
     */
    companion object {
        const val FIELD_COLOR_SPACE = "0"
        const val FIELD_COLOR_RANGE = "1"
        const val FIELD_COLOR_TRANSFER = "2"
        const val FIELD_HDR_INFO = "3"
    }
}

/** A video's size, rotation and pixel aspect ratio. */
class VideoSizeData(@JvmField val width: Int, @JvmField val height: Int, @JvmField val rotationDegrees: Int, @JvmField val pixelRatio: Float) : BundleValue {
    /**
     * These keys reuse ColorData's strings 0 to 3, so the class read decides which field a key
     * means.
     */
    companion object {
        const val FIELD_WIDTH = "0"
        const val FIELD_HEIGHT = "1"
        const val FIELD_ROTATION = "2"
        const val FIELD_PIXEL_RATIO = "3"
    }
}
