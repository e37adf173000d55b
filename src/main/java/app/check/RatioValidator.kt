/*
 * Validates a handler, an argument list and a single boxed value, with kind selecting which bound
 * applies to the value. kind comes straight from the constructor argument and is never changed, so
 * one instance always applies the same rules.
 */
package app.check

import q5.Validator
import y9.Consumer
import y9.Matcher

// One class for many small checks; [kind] picks the check that applies.
class RatioValidator(@JvmField val kind: Int) : Validator, Matcher, Consumer {
    /**
     * cx and arg are dropped; line is used as kind.
     */
    constructor(cx: Context2, arg: String, line: Int) : this(line)
    override fun accepts(type: Any): Boolean = when (kind) {
        // The Double kinds (2, 7, 8, 17 and 21 through 25) accept 0.0..1.0 inclusive, so both ends
        // pass. A Long passed to one of them throws ClassCastException.
        2 -> (type as Double) >= 0.0 && type <= 1.0
        3 -> (type as Long) >= 0L
        4 -> (type as Long) >= 0L
        5 -> (type as Long) >= 0L
        7 -> (type as Double) >= 0.0 && type <= 1.0
        8 -> (type as Double) >= 0.0 && type <= 1.0
        9 -> (type as Long) >= 0L
        10 -> (type as Long) >= 0L
        11 -> (type as Long) >= 0L
        12 -> (type as Long) >= 0L
        13 -> (type as Long) >= 0L
        14 -> (type as Long) >= 0L
        17 -> (type as Double) >= 0.0 && type <= 1.0
        18 -> (type as Long) >= 0L
        19 -> (type as Long) >= 0L
        21 -> (type as Double) >= 0.0 && type <= 1.0
        22 -> (type as Double) >= 0.0 && type <= 1.0
        23 -> (type as Double) >= 0.0 && type <= 1.0
        24 -> (type as Double) >= 0.0 && type <= 1.0
        25 -> (type as Double) >= 0.0 && type <= 1.0
        26 -> (type as Long) >= 0L
        27 -> (type as Long) >= 0L
        28 -> (type as Long) >= 0L
        else -> (type as Long) >= 0L
    }
    override fun invoke(handler: Any?) {
        // Only requires a non-null Handler2; there is nothing else to do.
        when (kind) {
            0 -> handler as Handler2
            else -> handler as Handler2
        }
    }
    /**
     * Every listed kind gives the same result as the else branch, so the answer depends only on
     * whether args is non-empty.
     */
    override fun isValid(args: List<Any>): Boolean = when (kind) {
        0 -> args.size >= 1
        1 -> args.size >= 1
        6 -> args.size >= 1
        15 -> args.size >= 1
        16 -> args.size >= 1
        else -> args.size >= 1
    }
}
