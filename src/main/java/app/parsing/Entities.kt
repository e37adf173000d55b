/*
 * Wraps parsed JSON objects in distinct types, so each kind of layout entity has its own class and
 * its own EntityCreator. The thirteen classes from Spacing through Change expose one shared
 * creator as a field, while the nine from Element through Ripple build a new creator on each
 * creator() call. Every creator ignores its first argument and stores the given JSONObject as it
 * stands, reading or checking no key. Later changes to that object therefore show through the
 * entity.
 */
package app.parsing

import creation.EntityCreator
import org.json.JSONObject

// Layout entities: each keeps the JSON object it was read from; its creator builds it from that object.

class Spacing(@JvmField val json: JSONObject) {
    companion object {
        /**
         * One creator instance serves every Spacing; its unnamed first parameter is never read.
         */
        @JvmField
        val CREATOR = EntityCreator { _, json -> Spacing(json) }
    }
}

class Entry(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Entry(json) }
    }
}

class Marker(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Marker(json) }
    }
}

class Shape(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Shape(json) }
    }
}

class Outline(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Outline(json) }
    }
}

class Frame(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Frame(json) }
    }
}

class Segment(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Segment(json) }
    }
}

/**
 * Block.MEASURE_DEFAULT is built straight from this constructor with an empty object, not through
 * CREATOR.
 */
class Measure(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Measure(json) }
    }
}

class Descriptor(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Descriptor(json) }
    }
}

class Edges(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Edges(json) }
    }
}

class Focus(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Focus(json) }
    }
}

class Layer(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Layer(json) }
    }
}

class Change(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> Change(json) }
    }
}

class Element(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun creator() = EntityCreator { _, json -> Element(json) }
    }
}

class Background(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun creator() = EntityCreator { _, json -> Background(json) }
    }
}

class Text(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun creator() = EntityCreator { _, json -> Text(json) }
    }
}

class Tooltip(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun creator() = EntityCreator { _, json -> Tooltip(json) }
    }
}

class Transition(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun creator() = EntityCreator { _, json -> Transition(json) }
    }
}

/**
 * BlockSpec.FILL_DEFAULT wraps an empty object through this constructor directly.
 */
class Fill(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun creator() = EntityCreator { _, json -> Fill(json) }
    }
}

class Border(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun creator() = EntityCreator { _, json -> Border(json) }
    }
}

class Gradient(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun creator() = EntityCreator { _, json -> Gradient(json) }
    }
}

class Ripple(@JvmField val json: JSONObject) {
    /**
     * Like the rest, this creator passes the JSONObject through unchecked, so building a Ripple
     * from any object, even an empty one, succeeds.
     */
    companion object {
        @JvmStatic
        fun creator() = EntityCreator { _, json -> Ripple(json) }
    }
}
