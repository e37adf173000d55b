package app.parsing

import json.enumFromString

/** A vertical alignment, read from "top", "center", "bottom" or "baseline". */
enum class ImageTileMode {
    TOP, CENTER, BOTTOM, BASELINE;

    companion object {
        @JvmField
        val FROM_STRING = enumFromString<ImageTileMode>()

        @JvmStatic
        fun converter() = FROM_STRING
    }
}

/**
 * Both aliases name this enum, so their values are interchangeable.
 */
typealias VerticalAlignment = ImageTileMode

typealias VerticalGravity = ImageTileMode
