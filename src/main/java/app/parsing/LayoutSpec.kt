package app.parsing

import app.check.RuleDispatcher
import expressions.Expression
import json.TypeSpec

/**
 * A div's share of its linear container: its weight and minimal weight (1 when missing). The
 * companion holds the defaults, type helpers and validators of the layout fields JsonFieldParser reads.
 */
class LayoutSpec(@JvmField val weight: Expression<Long>? = null, @JvmField val minWeight: Expression<Long>? = null) {
    /**
     * These defaults differ from Block's, where direction is VERTICAL and the flag is true.
     */
    companion object {
        @JvmField
        val COUNT_VALIDATOR = RuleDispatcher(10)

        /**
         * A missing count reads as 0, alignments as START and TOP, the flag as false and direction
         * as HORIZONTAL.
         */
        @JvmField
        val COUNT_DEFAULT = Expression(0L)

        @JvmField
        val HORIZONTAL_ALIGNMENT_DEFAULT = Expression(ImageScaleMode.START)

        @JvmField
        val HORIZONTAL_ALIGNMENT_TYPE_HELPER = TypeSpec.IMAGE_SCALE_MODE

        @JvmField
        val VERTICAL_ALIGNMENT_DEFAULT = Expression(ImageTileMode.TOP)

        @JvmField
        val VERTICAL_ALIGNMENT_TYPE_HELPER = TypeSpec.IMAGE_TILE_MODE

        @JvmField
        val FLAG_DEFAULT = Expression(false)

        @JvmField
        val DIRECTION_DEFAULT = Expression(Direction.HORIZONTAL)

        @JvmField
        val DIRECTION_TYPE_HELPER = TypeSpec(Direction::class.java)
    }
}
