package w8

/** An input's validator: the rule, the variable that takes its result and the id of its label. */
class LabelMatch(@JvmField val rule: Any, @JvmField val variableName: String, @JvmField val labelId: String)

/**
 * A validation rule: kind 0 checks an expression (condition is a () -> Boolean), any other kind a
 * regex (condition is a StringMatcher). A required field that is empty always counts.
 */
class LabelRule(@JvmField val kind: Int, @JvmField val required: Boolean, @JvmField val condition: Any)
