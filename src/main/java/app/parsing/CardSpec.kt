package app.parsing

import app.check.RuleDispatcher
import expressions.Expression
import json.TypeHelpers

/** Defaults, type helpers and validators of the card fields that JsonFieldParser reads. */
object CardSpec {
    @JvmField
    val LIST_VALIDATOR = RuleDispatcher(8)

    @JvmField
    val VALUE_DEFAULT = Expression<Any>("")

    @JvmField
    val VALUE_TYPE_HELPER = TypeHelpers.STRING

    /**
     * Unlike VALUE_DEFAULT, this is a plain Mode constant rather than an Expression.
     */
    @JvmField
    val MODE_DEFAULT = Mode.NO_WRAP
}
