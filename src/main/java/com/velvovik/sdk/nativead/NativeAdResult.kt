package com.velvovik.sdk.nativead

/**
 * A loaded native ad.
 */
abstract class NativeAdResult {
    abstract fun destroy()
}
