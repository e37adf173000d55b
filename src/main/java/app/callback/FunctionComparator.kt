/*
 * Adapts a two-argument function to Comparator: mode 0 delegates to a helper, other modes use the
 * function's numeric result.
 */
package app.callback

import callbacks.TwoArgFunction
import com.chartboost.sdk.impl.`f3$a`
import java.util.Comparator

class FunctionComparator(
    @JvmField val function: TwoArgFunction,
    @JvmField val mode: Int
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (mode) {
        0 -> `f3$a`.a(function, o1, o2)
        else -> (function.invoke(o1, o2) as Number).toInt()
    }
}
