/*
 * Wraps action-related JSON objects in typed holders, each with an EntityCreator that JsonParser's
 * entity readers call with the field's object. Every creator here ignores the parsing environment
 * and only stores the object. Where a class's companion holds no creator, it is kept in Creators
 * or in registry.CreatorRegistry.
 */
package parsing

import creation.EntityCreator
import org.json.JSONObject

// Action entities: each keeps the JSON object it was read from; its creator builds it from that object.

class ActionEntity(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> ActionEntity(json) }
    }
}

class ArrayEntity(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> ArrayEntity(json) }
    }
}

class DownloadEntity(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> DownloadEntity(json) }
    }
}

class TooltipEntity(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> TooltipEntity(json) }
    }
}

class VideoEntity(@JvmField val json: JSONObject) {
    companion object {
        @JvmField
        val CREATOR = EntityCreator { _, json -> VideoEntity(json) }
    }
}

/**
 * Its creator is registry.CreatorRegistry.ANIMATOR_ENTITY.
 */
class AnimatorEntity(@JvmField val json: JSONObject) {
    companion object
}

/**
 * Its creator is Creators.DICT_ENTITY; FocusEntity, ScrollEntity and TimerEntity likewise have
 * theirs in Creators.
 */
class DictEntity(@JvmField val json: JSONObject) {
    companion object
}

class FocusEntity(@JvmField val json: JSONObject) {
    companion object
}

class ScrollEntity(@JvmField val json: JSONObject) {
    companion object
}

class TimerEntity(@JvmField val json: JSONObject) {
    companion object
}

class CopyContent(@JvmField val json: JSONObject) {
    companion object {
        /**
         * Returns the shared Creators.COPY_CONTENT, not a new creator per call.
         */
        fun creator() = Creators.COPY_CONTENT
    }
}

class ListItem(@JvmField val json: JSONObject) {
    companion object {
        val creator = EntityCreator { _, json -> ListItem(json) }
    }
}

class VariableValue(@JvmField val json: JSONObject) {
    companion object {
        val creator = EntityCreator { _, json -> VariableValue(json) }
    }
}

/** The creators of the entities whose companions hold none. */
object Creators {
    @JvmField
    val COPY_CONTENT = EntityCreator { _, json -> CopyContent(json) }

    @JvmField
    val DICT_ENTITY = EntityCreator { _, json -> DictEntity(json) }

    @JvmField
    val FOCUS_ENTITY = EntityCreator { _, json -> FocusEntity(json) }

    @JvmField
    val SCROLL_ENTITY = EntityCreator { _, json -> ScrollEntity(json) }

    @JvmField
    val TIMER_ENTITY = EntityCreator { _, json -> TimerEntity(json) }
}
