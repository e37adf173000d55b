/*
 * Fetches the SignalManager service from the context's ServiceLocator, returned untyped, so
 * callers must cast it.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.signals.SignalManager

class SignalServiceProvider(private val context: Context) : () -> Any {
    override fun invoke(): Any {
        return ServiceLocator.getInstance(context).getService(SignalManager::class.java)
    }
}
