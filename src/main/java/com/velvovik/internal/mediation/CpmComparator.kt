/*
 * Sorts pairs with the highest second value first, compared as floats: (a, 2.5) against (b, 1.0)
 * gives a negative result. DEFAULT applies the same ordering as an untyped callback.
 */
package com.velvovik.internal.mediation

import callbacks.TwoArgFunction

object CpmComparator : (Pair<*, Number>, Pair<*, Number>) -> Int {
    @Suppress("UNCHECKED_CAST")
    val DEFAULT: TwoArgFunction = { o1, o2 -> invoke(o1 as Pair<*, Number>, o2 as Pair<*, Number>) }
    override fun invoke(o1: Pair<*, Number>, o2: Pair<*, Number>): Int {
        return o2.second.toFloat().compareTo(o1.second.toFloat())
    }
}
