/*
 * Adapts a no-argument action to Runnable; the mode fixed at construction picks, on each run,
 * which helper receives the action.
 */
package app.callback

import callbacks.NoArgAction
import com.chartboost.sdk.impl.cc_2
import com.inmobi.media.c0_2
import common.MainThread

class ActionRunnable(
    @JvmField val mode: Int,
    @JvmField val action: NoArgAction
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> cc_2.c(action)
            1 -> cc_2.b(action)
            2 -> c0_2.a(action)
            3 -> c0_2.c(action)
            // Mode 4 and every unlisted mode call the action itself, on whatever thread runs this.
            4 -> action.invoke()
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val handler = MainThread.handler
                action.invoke()
            }
        }
    }
}
