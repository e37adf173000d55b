/*
 * Declares the alignment, position, direction, change-kind and wrap-mode enums. Each has a
 * FROM_STRING converter from enumFromString for reading its values from JSON strings. Direction
 * also exposes that converter through converter(), and Kind and Mode expose it through an
 * EntityCreator.
 */
package app.parsing

import creation.EntityCreator
import json.enumFromString
import org.json.JSONException

enum class Alignment {
    START, CENTER, END;

    companion object {
        @JvmField
        val FROM_STRING = enumFromString<Alignment>()
    }
}

enum class Position {
    LEFT, TOP, RIGHT, BOTTOM, CENTER;

    companion object {
        @JvmField
        val FROM_STRING = enumFromString<Position>()
    }
}

enum class Direction {
    HORIZONTAL, VERTICAL;

    companion object {
        @JvmField
        val FROM_STRING = enumFromString<Direction>()

        @JvmStatic
        fun converter() = FROM_STRING
    }
}

/** Read from a string, or from an object by its "type". */
enum class Kind {
    DATA_CHANGE, STATE_CHANGE, VISIBILITY_CHANGE;

    companion object {
        @JvmField
        val FROM_STRING = enumFromString<Kind>()

        /**
         * getString throws on a missing "type", and a null from FROM_STRING becomes a
         * JSONException carrying the whole object.
         */
        @JvmStatic
        fun creator() = EntityCreator { _, json -> FROM_STRING(json.getString("type")) ?: throw JSONException("Unknown kind $json") }
    }
}

/** Read from a string, or from an object by its "type". */
enum class Mode {
    NO_WRAP, WRAP;

    companion object {
        @JvmField
        val FROM_STRING = enumFromString<Mode>()

        @JvmStatic
        fun creator() = EntityCreator { _, json -> FROM_STRING(json.getString("type")) ?: throw JSONException("Unknown mode $json") }
    }
}

typealias ModeConverter = Mode

typealias ValueConverter = parser.Converter
