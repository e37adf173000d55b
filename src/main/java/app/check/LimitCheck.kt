/*
 * Validates a value against a rule chosen by kind. test casts the value to Double or Long and
 * checks that it is non-negative, positive or inside the unit interval. isValid accepts any list
 * with at least one element, and invoke does nothing. The secondary constructor drops options and
 * flag, so instances differ only by kind.
 */
package app.check

import q5.Action
import y9.ListCheck
import y9.Predicate

// Shared validation callbacks; kind selects the rule an instance applies.
class LimitCheck(@JvmField val kind: Int) : Action, ListCheck, Predicate {
    override fun invoke(handler: Handler) {
        // No kind reacts to the handler.
    }

    // Kinds not listed here expect a positive Double.
    override fun test(value: Any): Boolean =
        when (kind) {
            // The cast depends on kind, not on the value, so passing a Long to a Double kind such
            // as 0 throws ClassCastException rather than returning false.
            0 -> (value as Double) >= 0.0
            1 -> (value as Double) >= 0.0
            2 -> (value as Double) in 0.0..1.0
            3 -> (value as Double) >= 0.0
            4 -> (value as Double) in 0.0..1.0
            5 -> (value as Double) >= 0.0
            6 -> (value as Double) in 0.0..1.0
            7 -> (value as Double) in 0.0..1.0
            8 -> (value as Double) >= 0.0
            9 -> (value as Double) >= 0.0
            10 -> (value as Double) in 0.0..1.0
            11 -> (value as Double) in 0.0..1.0
            12 -> (value as Double) >= 0.0
            13 -> (value as Double) >= 0.0
            14 -> (value as Double) in 0.0..1.0
            // Kinds 15 to 17 and 21 to 26 read a Long, where zero passes. Kind 18 is not listed,
            // so it takes the else branch: 0.0 fails and 0.5 passes.
            15 -> (value as Long) >= 0L
            16 -> (value as Long) >= 0L
            17 -> (value as Long) >= 0L
            19 -> (value as Double) in 0.0..1.0
            20 -> (value as Double) in 0.0..1.0
            21 -> (value as Long) >= 0L
            22 -> (value as Long) >= 0L
            23 -> (value as Long) >= 0L
            24 -> (value as Long) >= 0L
            25 -> (value as Long) >= 0L
            26 -> (value as Long) >= 0L
            else -> (value as Double) > 0.0
        }

    // Every kind needs at least one element.
    override fun isValid(limitations: List<@JvmSuppressWildcards Any?>): Boolean =
            limitations.size >= 1

    constructor(
            kind: Int,
            options: Options,
            flag: Boolean
    ) : this(kind)
}
