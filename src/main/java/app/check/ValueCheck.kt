package app.check

import q5.Action
import y9.ListCheck
import y9.Predicate

// Shared validation callbacks; kind selects the rule an instance applies.
class ValueCheck(@JvmField val kind: Int) : Action, Predicate, ListCheck {

    // The int argument is ignored; this form always selects kind 0.
    constructor(index: Int, options: Options, flag: Boolean) :
            this(0)

    /**
     * This form ignores options, flag and index; only kind is kept.
     */
    constructor(options: Options, flag: Boolean, index: Int, kind: Int) :
            this(kind)

    /**
     * Empty for every kind, so invoking it has no effect.
     */
    override fun invoke(handler: Handler) {
        // No kind reacts to the handler.
    }

    // Kinds not listed here expect a Long.
    override fun test(value: Any): Boolean =
        when (kind) {
            // A value of the wrong boxed type throws ClassCastException rather than returning
            // false.
            2 -> (value as Double) > 0.0
            // Both ends are inclusive, so 0.0 and 1.0 pass.
            3 -> (value as Double) in 0.0..1.0
            4 -> (value as Long) >= 0L
            5 -> (value as Double) > 0.0
            6 -> (value as Long) >= 0L
            8 -> (value as Double) > 0.0
            11 -> (value as Double) > 0.0
            12 -> (value as Double) in 0.0..1.0
            13 -> (value as Double) in 0.0..1.0
            14 -> (value as Long) >= 0L
            15 -> (value as Long) >= 0L
            16 -> (value as Double) > 0.0
            17 -> (value as Double) > 0.0
            18 -> (value as Long) >= 0L
            19 -> (value as Long) >= 0L
            20 -> (value as Double) in 0.0..1.0
            21 -> (value as Long) >= 0L
            22 -> (value as Long) >= 0L
            23 -> (value as Long) >= 0L
            // Kind 24 alone rejects zero; every other Long kind accepts it.
            24 -> (value as Long) > 0L
            25 -> (value as Long) >= 0L
            27 -> (value as Double) in 0.0..1.0
            28 -> (value as Long) >= 0L
            else -> (value as Long) >= 0L
        }

    // Every kind needs at least one element.
    override fun isValid(values: List<@JvmSuppressWildcards Any?>): Boolean =
        values.size >= 1
}
