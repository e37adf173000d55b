package app.parsing

import app.check.RuleDispatcher
import expressions.Expression
import json.TypeSpec
import org.json.JSONObject

/** Defaults, type helpers and validators of the panel fields that FieldParser.kt reads. */
object Panel {
    /**
     * One shared instance over an empty JSON object.
     */
    @JvmField
    val EDGES_DEFAULT = Edges(JSONObject())

    @JvmField
    val TYPE_HELPER_HORIZONTAL_GRAVITY = TypeSpec.IMAGE_SCALE_MODE

    @JvmField
    val TYPE_HELPER_VERTICAL_GRAVITY = TypeSpec.IMAGE_TILE_MODE

    @JvmField
    val RATIO_VALIDATOR = RuleDispatcher(2)

    /**
     * A missing ratio reads as 1.0.
     */
    @JvmField
    val RATIO_DEFAULT = Expression(1.0)
}
