/*
 * Holders for the parsed fields of variable-changing and copy actions, each kept as an expression
 * or entity.
 */
package parsing

import app.check.RuleDispatcher
import expressions.Expression

/**
 * The index may be null here, unlike in RemoveValueAction.
 */
class InsertValueAction(
    @JvmField val index: Expression<Long>?,
    @JvmField val value: VariableValue,
    @JvmField val variableName: Expression<String>,
)

class RemoveValueAction(@JvmField val index: Expression<Long>, @JvmField val variableName: Expression<String>)

class SetValueAction(@JvmField val value: VariableValue, @JvmField val variableName: Expression<String>)

class CopyAction(@JvmField val content: CopyContent)

class ItemList(@JvmField val items: List<ListItem>) {
    companion object {
        @JvmField
        val ITEMS_VALIDATOR = RuleDispatcher(9)
    }
}
