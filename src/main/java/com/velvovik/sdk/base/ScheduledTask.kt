package com.velvovik.sdk.base

import android.os.Handler

/**
 * A task posted on a handler, which can be cancelled.
 */
interface ScheduledTask : Runnable {
    fun isActive(): Boolean
    fun setHandler(handler: Handler?)
    fun cancel()
}
