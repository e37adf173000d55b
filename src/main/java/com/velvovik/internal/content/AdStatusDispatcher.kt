/*
 * Delivers ad status events to the app's callback on the main thread. An instance stores one type
 * and payload and posts itself as a Runnable, so each event uses a new instance. Otherwise, a
 * second schedule before run would overwrite the first event. The static dispatch expands
 * composite types into their parts and logs, rather than rethrows, any exception thrown by the
 * callback or a failed cast.
 */
package com.velvovik.internal.content

import android.util.Log
import ads.preview.AdCallback
import ads.preview.AdStatusHandler
import com.velvovik.sdk.base.SdkExecutor
import tA.stAeel.zentaDex.Fragments.ActionFragment

internal class AdStatusDispatcher(val handler: AdCallback?) : Runnable {

    var type = -1
    var payload: Any = Unit

    /**
     * Posts nothing when handler is null, so events for a missing callback are dropped.
     */
    fun schedule(type: Int, payload: Any = Unit) {
        this.type = type
        this.payload = payload
        if (handler != null) {
            SdkExecutor.postOnMain(this)
        }
    }

    override fun run() {
        handler?.let { dispatch(it, type, payload) }
    }

    companion object {
        // Types: 1 completed, 2 closed, 3 show failed, 4 failed then closed, 5 shown, 7 shown with impression
        fun dispatch(handler: AdCallback, type: Int, payload: Any) {
            try {
                when (type) {
                    // The callback is cast to ActionFragment. A different type throws
                    // ClassCastException, which is caught and logged below.
                    2 -> (handler as ActionFragment).onAdClosed()
                    3 -> {
                        payload as String
                        (handler as ActionFragment).onAdShowFailed()
                    }
                    4 -> {
                        // The show failure is delivered before the close, in that order.
                        dispatch(handler, 3, payload)
                        dispatch(handler, 2, payload)
                    }
                    5 -> payload as AdStatusHandler
                    7 -> {
                        dispatch(handler, 5, payload)
                        dispatch(handler, 6, payload)
                    }
                }
            } catch (t: Throwable) {
                Log.e(
                    "CAS.AI", "Callback: $type: ${t.javaClass.name}", t
                )
            }
        }
    }
}
