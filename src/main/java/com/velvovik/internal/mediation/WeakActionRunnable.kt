/*
 * Holds its target only through a WeakReference and, when run, dispatches on the action code. Code
 * 1 calls onLoaded on an AdRequestController. Code 2 marks a bidding agent's bid status as expired
 * and asks its bid controller's controller to request ads again. Code 0 calls requestIfAllowed on
 * an AdRequestController. Code 3 and any other code are forwarded to o8_2. For codes 0, 1 and 2, a
 * cleared reference makes the run do nothing.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.internal.bidding.BidController
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.bidding.BiddingAgent
import com.inmobi.media.o8_2
import java.lang.ref.WeakReference
import logging.LogUtils

class WeakActionRunnable(
    private val action: Int,
    private val weakRef: WeakReference<*>
) : Runnable {

    override fun run() {
        when (action) {
            1 -> {
                (weakRef.get() as AdRequestController?)?.onLoaded()
            }

            2 -> {
                val bidding = weakRef.get() as BiddingAgent? ?: return

                bidding.setBidStatus(2) // Expired
                // The expired status is set even when the manager is not a BidController; only the
                // warning and the new request are skipped then.
                val bidController = (bidding.manager as? BidController) ?: return
                Log.println(
                    Log.WARN,
                    "CAS.AI",
                    bidController.getLogTag() + " [" + (bidding.networkInfo as NetworkInfo)
                            .uniqueKey +
                            "] Loaded ads is expired after 30 minutes"
                )
                bidController.controller.requestAds()
            }

            3 -> o8_2.b(weakRef)

            0 -> {
                val controller = weakRef.get() as AdRequestController?
                if (controller != null) {
                    if (ServiceLocator.debugMode) {
                        LogUtils.log(
                            Log.DEBUG,
                            controller.logLabel(),
                            "Automatic request retry ${controller.retryCount}"
                        )
                    }
                    controller.requestIfAllowed()
                }
            }

            else -> o8_2.a(weakRef)
        }
    }
}
