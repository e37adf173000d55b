/*
 * Holds one fixed integer selector and answers three checks with it: that a handler is a Handler2,
 * that an argument list is non-empty, and that a single boxed value lies in the range the selector
 * picks. Nothing changes after construction, so calls may come in any order.
 */
package app.check

import q5.Validator
import y9.Consumer
import y9.Matcher

// One class for many small checks; [kind] picks the check that applies.
class CountValidator(@JvmField val kind: Int) : Validator, Consumer, Matcher {
    /**
     * Keeps only line, which becomes kind; cx, arg1, arg2 and arg3 are dropped.
     */
    constructor(cx: Context2, arg1: String, arg2: Long, arg3: Long, line: Int) : this(line)
    override fun invoke(handler: Any?) {
        // Only requires a non-null Handler2; there is nothing else to do.
        when (kind) {
            0 -> handler as Handler2
            else -> handler as Handler2
        }
    }
    override fun isValid(args: List<Any>): Boolean = when (kind) {
        3 -> args.size >= 1
        9 -> args.size >= 1
        10 -> args.size >= 1
        else -> args.size >= 1
    }
    override fun accepts(type: Any): Boolean = when (kind) {
        0 -> (type as Long) >= 0L
        1 -> (type as Long) >= 0L
        2 -> (type as Long) >= 0L
        // Kinds 4, 11, 20, 24 and 25 take a Double in 0.0..1.0, so 0.5 passes and 1.5 fails. A
        // Long given to one of these kinds throws ClassCastException instead of returning false,
        // and kinds 12 and 13 reject zero.
        4 -> (type as Double) >= 0.0 && type <= 1.0
        5 -> (type as Long) >= 0L
        6 -> (type as Long) >= 0L
        7 -> (type as Long) >= 0L
        8 -> (type as Long) >= 0L
        11 -> (type as Double) >= 0.0 && type <= 1.0
        12 -> (type as Long) > 0L
        13 -> (type as Long) > 0L
        14 -> (type as Long) >= 0L
        15 -> (type as Long) >= 0L
        16 -> (type as Long) >= 0L
        17 -> (type as Long) >= 0L
        18 -> (type as Long) >= 0L
        19 -> (type as Long) >= 0L
        20 -> (type as Double) >= 0.0 && type <= 1.0
        21 -> (type as Long) >= 0L
        22 -> (type as Long) >= 0L
        24 -> (type as Double) >= 0.0 && type <= 1.0
        25 -> (type as Double) >= 0.0 && type <= 1.0
        26 -> (type as Long) >= 0L
        27 -> (type as Long) >= 0L
        28 -> (type as Long) >= 0L
        else -> (type as Long) >= 0L
    }
}
