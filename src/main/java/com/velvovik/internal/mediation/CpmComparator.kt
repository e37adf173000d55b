package com.velvovik.internal.mediation

object CpmComparator : (Pair<*, Number>, Pair<*, Number>) -> Int {
    override fun invoke(o1: Pair<*, Number>, o2: Pair<*, Number>): Int {
        // Arguments are swapped so pairs sort by descending number, highest CPM first.
        return o2.second.toFloat().compareTo(o1.second.toFloat())
    }
}
