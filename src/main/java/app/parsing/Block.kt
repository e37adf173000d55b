/*
 * Every member is a single @JvmField instance in an object, so Java reads it as a static field and
 * all parsers share it. Defaults wrap fixed values in Expression, each TypeSpec names the enum
 * class a field is read as, and validators are RuleDispatchers picked by number.
 */
package app.parsing

import app.check.RuleDispatcher
import expressions.Expression
import json.TypeSpec
import org.json.JSONObject

/** Defaults, type helpers and validators of the block fields that FieldParser.kt reads. */
object Block {
    @JvmField
    val NUMBER_VALIDATOR = RuleDispatcher(0)

    @JvmField
    val NUMBER_DEFAULT = Expression(0L)

    @JvmField
    val ALIGNMENT_DEFAULT = Expression(Alignment.START)

    @JvmField
    val TYPE_HELPER_ALIGNMENT = TypeSpec(Alignment::class.java)

    @JvmField
    val FLAG_DEFAULT = Expression(true)

    @JvmField
    val OPTIONAL_NUMBER_VALIDATOR = RuleDispatcher(4)

    @JvmField
    val DIRECTION_DEFAULT = Expression(Direction.VERTICAL)

    @JvmField
    val TYPE_HELPER_DIRECTION = TypeSpec(Direction::class.java)

    @JvmField
    val POSITION_DEFAULT = Expression(Position.TOP)

    @JvmField
    val TYPE_HELPER_POSITION = TypeSpec(Position::class.java)

    @JvmField
    val KINDS_VALIDATOR = RuleDispatcher(1)

    @JvmField
    val MODE_DEFAULT = Expression(Mode.NO_WRAP)

    @JvmField
    val TYPE_HELPER_MODE = TypeSpec(Mode::class.java)

    /**
     * Every reader gets this one Measure and the one empty JSONObject inside it, so a change to
     * that object shows through this default everywhere.
     */
    @JvmField
    val MEASURE_DEFAULT = Measure(JSONObject())
}
