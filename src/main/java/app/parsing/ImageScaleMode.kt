package app.parsing

import json.enumFromString

/** A horizontal alignment, read from "left", "center", "right", "start" or "end". */
enum class ImageScaleMode {
    LEFT, CENTER, RIGHT, START, END;

    companion object {
        @JvmField
        val FROM_STRING = enumFromString<ImageScaleMode>()

        @JvmStatic
        fun converter() = FROM_STRING
    }
}

/**
 * Both aliases name this enum, so their values are interchangeable.
 */
typealias HorizontalAlignment = ImageScaleMode

typealias HorizontalGravity = ImageScaleMode
