/*
 * Validates a value against a rule chosen by kind. test casts to Double or Long and checks
 * non-negativity, positivity, the unit interval or the range 0 to 360. isValid asks for one
 * element for kinds 0 and 1 and for two for every other kind. invoke does nothing, and the
 * four-argument constructor keeps only kind.
 */
package app.check

import b5.Bounds
import b5.Timing
import q5.Action
import y9.ListCheck
import y9.Predicate

// Shared validation callbacks; kind selects the rule an instance applies.
class RangeCheck(@JvmField val kind: Int) : Action, Predicate, ListCheck {
    override fun invoke(handler: Handler) {
        // No kind reacts to the handler.
    }

    // Kinds not listed here expect a Double between 0 and 1.
    override fun test(value: Any): Boolean =
            when (kind) {
                2 -> (value as Double) in 0.0..1.0
                3 -> (value as Long) >= 0L
                4 -> (value as Long) >= 0L
                5 -> (value as Long) >= 0L
                6 -> (value as Long) >= 0L
                7 -> (value as Long) >= 0L
                8 -> (value as Long) >= 0L
                9 -> (value as Long) > 0L
                10 -> (value as Long) > 0L
                // The range is inclusive, so 0 and 360 pass and 361 fails. Kind 12 is not listed,
                // so it expects a Double from 0 to 1 instead.
                11 -> (value as Long) in 0L..360L
                13 -> (value as Long) in 0L..360L
                14 -> (value as Long) in 0L..360L
                17 -> (value as Double) > 0.0
                18 -> (value as Double) > 0.0
                19 -> (value as Double) > 0.0
                20 -> (value as Double) in 0.0..1.0
                21 -> (value as Double) >= 0.0
                22 -> (value as Double) in 0.0..1.0
                23 -> (value as Double) >= 0.0
                24 -> (value as Double) in 0.0..1.0
                25 -> (value as Double) in 0.0..1.0
                26 -> (value as Double) >= 0.0
                27 -> (value as Double) >= 0.0
                28 -> (value as Double) in 0.0..1.0
                else -> (value as Double) in 0.0..1.0
            }

    /**
     * Kinds 12 and 15 give the same answer as else. For example, kind 12 with a one-element list
     * returns false, while kind 0 accepts the same list.
     */
    override fun isValid(values: List<@JvmSuppressWildcards Any?>): Boolean =
            when (kind) {
                0 -> values.size >= 1
                1 -> values.size >= 1
                12 -> values.size >= 2
                15 -> values.size >= 2
                else -> values.size >= 2
            }

    constructor(
            options: Options,
            bounds: Bounds,
            timing: Timing,
            kind: Int
    ) : this(kind)
}
