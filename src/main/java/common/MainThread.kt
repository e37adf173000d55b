package common

import com.velvovik.sdk.base.SdkExecutor

/**
 * The handler is fetched from SdkExecutor on every access, not cached here.
 */
object MainThread {
    /** The SDK's handler of the main looper. */
    val handler get() = SdkExecutor.mainHandler
}
