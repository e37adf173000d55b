/*
 * Unlike Block, these alignment fields reuse the image enums. Horizontal ones are read as
 * ImageScaleMode and default to LEFT, and vertical ones are read as ImageTileMode and default to
 * TOP.
 */
package app.parsing

import app.check.RuleDispatcher
import expressions.Expression
import json.TypeSpec
import org.json.JSONObject

/** Defaults, type helpers and validators of the block fields that JsonFieldParser reads. */
object BlockSpec {
    @JvmField
    val HORIZONTAL_ALIGNMENT_TYPE_HELPER = TypeSpec.IMAGE_SCALE_MODE

    @JvmField
    val VERTICAL_ALIGNMENT_TYPE_HELPER = TypeSpec.IMAGE_TILE_MODE

    @JvmField
    val COUNT_VALIDATOR = RuleDispatcher(11)

    /**
     * A count that is left out resolves to 1, as a Long.
     */
    @JvmField
    val COUNT_DEFAULT = Expression(1L)

    @JvmField
    val RATIO_VALIDATOR = RuleDispatcher(22)

    @JvmField
    val CONTENT_HORIZONTAL_ALIGNMENT_DEFAULT = Expression(ImageScaleMode.LEFT)

    @JvmField
    val CONTENT_HORIZONTAL_ALIGNMENT_TYPE_HELPER = TypeSpec.IMAGE_SCALE_MODE

    @JvmField
    val CONTENT_VERTICAL_ALIGNMENT_DEFAULT = Expression(ImageTileMode.TOP)

    @JvmField
    val CONTENT_VERTICAL_ALIGNMENT_TYPE_HELPER = TypeSpec.IMAGE_TILE_MODE

    /**
     * Like Block.MEASURE_DEFAULT, this is one shared Fill over one empty JSONObject.
     */
    @JvmField
    val FILL_DEFAULT = Fill(JSONObject())
}
