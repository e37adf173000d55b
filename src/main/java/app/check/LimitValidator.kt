/*
 * Runs the same three checks as its sibling validators under one integer selector fixed at
 * construction: a handler cast to Handler2, a non-empty argument list, and a per-kind bound on a
 * boxed Long. No state is shared or changed after construction.
 */
package app.check

import q5.Validator
import y9.Consumer
import y9.Matcher

// One class for many small checks; [kind] picks the check that applies.
class LimitValidator(@JvmField val kind: Int) : Validator, Consumer, Matcher {
    /**
     * The Exception and cx are dropped; line becomes kind.
     */
    constructor(cx: Context2, error: Exception, line: Int) : this(line)
    override fun invoke(handler: Any?) {
        // Only requires a non-null Handler2; there is nothing else to do.
        when (kind) {
            0 -> handler as Handler2
            1 -> handler as Handler2
            2 -> handler as Handler2
            else -> handler as Handler2
        }
    }
    /**
     * Kinds 2 and 3 behave like every other kind: an empty list is the only case that gives false.
     */
    override fun isValid(args: List<Any>): Boolean = when (kind) {
        2 -> args.size >= 1
        3 -> args.size >= 1
        else -> args.size >= 1
    }
    override fun accepts(type: Any): Boolean = when (kind) {
        0 -> (type as Long) >= 0L
        1 -> (type as Long) >= 0L
        5 -> (type as Long) >= 0L
        6 -> (type as Long) >= 0L
        // Kinds 7, 12 and 13 cap the value below 100, so 99 passes and 100 fails. Every other kind
        // accepts any non-negative Long, and a value that is not a Long throws ClassCastException.
        7 -> (type as Long) >= 0L && type < 100L
        8 -> (type as Long) >= 0L
        9 -> (type as Long) >= 0L
        10 -> (type as Long) >= 0L
        11 -> (type as Long) >= 0L
        12 -> (type as Long) >= 0L && type < 100L
        13 -> (type as Long) >= 0L && type < 100L
        14 -> (type as Long) >= 0L
        15 -> (type as Long) >= 0L
        16 -> (type as Long) >= 0L
        17 -> (type as Long) >= 0L
        18 -> (type as Long) >= 0L
        19 -> (type as Long) >= 0L
        20 -> (type as Long) >= 0L
        21 -> (type as Long) >= 0L
        22 -> (type as Long) >= 0L
        23 -> (type as Long) >= 0L
        24 -> (type as Long) >= 0L
        25 -> (type as Long) >= 0L
        26 -> (type as Long) >= 0L
        27 -> (type as Long) >= 0L
        28 -> (type as Long) >= 0L
        else -> (type as Long) >= 0L
    }
}
