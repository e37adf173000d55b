/*
 * Creates a new InternalClient from the stored context every time it is invoked.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.InternalClient

class InternalClientProvider(private val context: Context) : () -> InternalClient {
    override fun invoke(): InternalClient {
        return InternalClient(context)
    }
}
