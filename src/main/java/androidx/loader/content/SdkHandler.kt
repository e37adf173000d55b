package androidx.loader.content

import android.os.Handler
import android.os.Looper
import com.velvovik.internal.impl.TimeoutTask
import com.velvovik.sdk.base.ScheduledTask

/**
 * The SDK's handler on one looper.
 */
class SdkHandler(looper: Looper) : Handler(looper) {
    /**
     * Runs the task after the delay in milliseconds, and returns what cancels it.
     */
    fun postCancelable(delay: Int, task: Runnable): ScheduledTask {
        // A task that is already a ScheduledTask is its own handle; other tasks are wrapped.
        val handle = task as? ScheduledTask ?: TimeoutTask(this, task)
        handle.setHandler(this)
        // The original task is posted even when it was wrapped.
        postDelayed(task, delay.toLong())
        return handle
    }
}
