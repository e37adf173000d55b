/*
 * Implements three small validator and listener interfaces in one class, and kind selects the
 * rule. isValidValue accepts a Long of zero or more for most kinds, or a Double from 0 to 1 for a
 * few. isValid requires a non-empty list, and invoke only checks the listener's type.
 */
package app.check

import util.ListenerEvent

import validation.ListValidator
import validation.ValueValidator

// One shared implementation for several small validators; kind selects the rule.
class RuleDispatcher(val kind: Int) : ListenerEvent, ListValidator, ValueValidator {

    /**
     * The context is accepted but discarded, and only kind is stored.
     */
    constructor(ctx: Context2, kind: Int) : this(kind)

    /**
     * Every kind casts the listener to Handler2 and reads its class, so the only observable effect
     * is a ClassCastException for other types.
     */
    override fun invoke(eventListener: Any?) {
        when (kind) {
            0 -> with(eventListener as Handler2) { javaClass }
            1 -> with(eventListener as Handler2) { javaClass }
            2 -> with(eventListener as Handler2) { javaClass }
            3 -> with(eventListener as Handler2) { javaClass }
            4 -> with(eventListener as Handler2) { javaClass }
            else -> with(eventListener as Handler2) { javaClass }
        }
    }

    /**
     * All branches share one rule: the list must hold at least one element.
     */
    override fun isValid(list: List<Any?>): Boolean {
        return when (kind) {
            1 -> list.size >= 1
            8 -> list.size >= 1
            9 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    /**
     * Kinds 2, 3, 22, 26 and 27 read a Double and accept 0.0 to 1.0 inclusive, so 0.5 passes and
     * -0.1 fails. All other kinds read a Long and accept zero or more. A null or mistyped input
     * throws instead of returning false.
     */
    override fun isValidValue(input: Any?): Boolean {
        return when (kind) {
            0 -> input as Long >= 0
            2 -> kotlin.run { val v = input as Double; v >= 0.0 && v <= 1.0 }
            3 -> kotlin.run { val v = input as Double; v >= 0.0 && v <= 1.0 }
            4 -> (input as Long) >= 0L
            5 -> (input as Long) >= 0L
            6 -> (input as Long) >= 0L
            7 -> (input as Long) >= 0L
            10 -> (input as Long) >= 0L
            11 -> (input as Long) >= 0L
            12 -> (input as Long) >= 0L
            13 -> (input as Long) >= 0L
            14 -> (input as Long) >= 0L
            15 -> (input as Long) >= 0L
            16 -> (input as Long) >= 0L
            17 -> (input as Long) >= 0L
            18 -> (input as Long) >= 0L
            19 -> (input as Long) >= 0L
            20 -> (input as Long) >= 0L
            21 -> (input as Long) >= 0L
            22 -> kotlin.run { val v = input as Double; v >= 0.0 && v <= 1.0 }
            23 -> input as Long >= 0
            24 -> input as Long >= 0
            26 -> kotlin.run { val v = input as Double; v >= 0.0 && v <= 1.0 }
            27 -> kotlin.run { val v = input as Double; v >= 0.0 && v <= 1.0 }
            28 -> input as Long >= 0
            else -> input as Long >= 0
        }
    }
}
