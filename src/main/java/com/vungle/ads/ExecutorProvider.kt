/*
 * Fetches ImageLoader.getInstance() and initialises it with the owning ad's IO executor on each
 * call; the cast throws unless executors is SdkExecutors.
 */
package com.vungle.ads

import com.vungle.ads.internal.executor.SdkExecutors
import com.vungle.ads.internal.util.ImageLoader

class ExecutorProvider(private val outer: NativeAd) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        val executor = ImageLoader.getInstance()
        executor.init((outer.executors as SdkExecutors).ioExecutor)
        return executor
    }
}
