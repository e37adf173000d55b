/*
 * Fetches the Platform service from the context's ServiceLocator, returned untyped as Any.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.platform.Platform

class PlatformServiceProvider(private val context: Context) : () -> Any {
    override fun invoke(): Any {
        return ServiceLocator.getInstance(context).getService(Platform::class.java)
    }
}
