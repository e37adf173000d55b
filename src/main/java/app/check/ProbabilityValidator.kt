/*
 * Checks a handler's type, an argument list's size and one boxed value against a rule chosen by
 * kind, which never changes after construction. Unlike the sibling validators, the secondary
 * constructors ignore all their arguments and fix kind to 0 or 1. Overload resolution picks
 * between them by whether the second argument is a Long or an Int.
 */
package app.check

import q5.Validator
import y9.Consumer
import y9.Matcher

// One class for many small checks; [kind] picks the check that applies.
class ProbabilityValidator(@JvmField val kind: Int) : Matcher, Consumer, Validator {
    constructor(cx: Context2, arg: Long, line: Int) : this(0)
    constructor(cx: Context2, arg: Int, line: Long) : this(1)
    override fun accepts(type: Any): Boolean = when (kind) {
        0 -> (type as Long) >= 0L
        1 -> (type as Long) >= 0L
        2 -> (type as Double) >= 0.0 && type <= 1.0
        3 -> (type as Long) >= 0L
        4 -> (type as Long) >= 0L
        5 -> (type as Double) >= 0.0 && type <= 1.0
        6 -> (type as Double) >= 0.0 && type <= 1.0
        7 -> (type as Long) >= 0L
        8 -> (type as Long) >= 0L
        9 -> (type as Long) >= 0L
        10 -> (type as Long) >= 0L
        11 -> (type as Long) >= 0L
        12 -> (type as Long) >= 0L
        13 -> (type as Long) >= 0L
        // Kinds 15, 16 and 19 through 22 expect a String and accept it when it has at least one
        // character, so an empty String fails.
        15 -> (type as String).length >= 1
        16 -> (type as String).length >= 1
        19 -> (type as String).length >= 1
        20 -> (type as String).length >= 1
        21 -> (type as String).length >= 1
        22 -> (type as String).length >= 1
        23 -> (type as Long) >= 0L
        24 -> (type as Long) >= 0L
        25 -> (type as Long) >= 0L
        26 -> (type as Double) >= 0.0 && type <= 1.0
        // Kind 27 rejects zero. Unlisted kinds such as 14, 17 and 18 fall to the non-negative Long
        // rule.
        27 -> (type as Long) > 0L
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
    override fun isValid(args: List<Any>): Boolean = when (kind) {
        14 -> args.size >= 1
        17 -> args.size >= 1
        else -> args.size >= 1
    }
}
