/*
 * Creates, once at class initialisation, a handler on the main looper, a handler on a dedicated
 * background HandlerThread, and a pool of up to four worker threads. The post helpers route
 * Runnables to either handler, returning a ScheduledTask only for the delayed variants.
 * runOnMainThread executes inline when already on the main looper and otherwise blocks the caller
 * until the main thread finishes the task.
 */
package com.velvovik.sdk.base

import android.os.HandlerThread
import android.os.Looper
import androidx.loader.content.SdkHandler
import threads.PoolThreadFactory
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object SdkExecutor {

    @JvmField
    val mainHandler: SdkHandler

    @JvmField
    val executor: ThreadPoolExecutor

    @JvmStatic
    fun <T> runOnMainThread(timeout: Long, task: Callable<T>) {
        if (mainHandler.looper == Looper.myLooper()) {
            task.call()
        } else {
            val futureTask = FutureTask(task)
            mainHandler.post(futureTask)
            // Timeout is in seconds and zero waits without limit; get rethrows task failures as
            // ExecutionException, or TimeoutException past the limit, and the result is discarded.
            if (timeout == 0L) {
                futureTask.get()
            } else {
                futureTask.get(timeout, TimeUnit.SECONDS)
            }
        }
    }

    @JvmStatic
    fun postOnMainDelayed(delay: Int, action: Runnable): ScheduledTask {
        return mainHandler.postCancelable(delay, action)
    }

    @JvmStatic
    fun postOnMain(action: Runnable) {
        mainHandler.postCancelable(0, action)
    }

    @JvmStatic
    fun postOnBackgroundDelayed(delay: Int, action: Runnable): ScheduledTask {

        return backgroundHandler.postCancelable(delay, action)
    }

    @JvmStatic
    fun postOnBackground(action: Runnable) {
        backgroundHandler.post(action)
    }

    @JvmField
    val backgroundHandler: SdkHandler

    init {
        // Background handler thread
        val handler = HandlerThread("CASHandler")

        // Main thread handler
        val mainLooper = Looper.getMainLooper()
        mainHandler = SdkHandler(mainLooper)

        // Core and maximum size are both 4 with an unbounded queue, so extra tasks queue rather
        // than add threads; idle threads exit after 5 seconds.
        executor = ThreadPoolExecutor(4, 4, 5, TimeUnit.SECONDS, LinkedBlockingQueue(),
            PoolThreadFactory()).apply {
            allowCoreThreadTimeOut(true)
        }
        // The thread must be started before its looper is read, since getLooper returns null for a
        // thread that is not alive.
        handler.start()
        backgroundHandler = SdkHandler(handler.looper)
    }
}
