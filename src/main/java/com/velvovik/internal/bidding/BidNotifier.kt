/*
 * Carries a bid outcome for one unit, sends it to bidding units as a notice and, for a winning
 * status, starts loading the winner through the BidController. notifyWin is reached both from
 * onResponse and when onBidNotice throws, so a notice that fails still lets a winner go on.
 */
package com.velvovik.internal.bidding

import android.util.Log
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.internal.services.ServiceResult
import com.velvovik.mediation.bidding.BidResponse
import com.velvovik.mediation.bidding.BiddingAgent
import org.json.JSONObject

internal class BidNotifier(
    val handler: BidController, val unit: BiddingAgent?, status: Int, priceCPM: Double, network: String
) : BidResponse(status, network, priceCPM) {

    /**
     * Acts only when the status is 0 and a unit is attached; any other status does nothing.
     */
    override fun notifyWin() {
        if (status == 0) {
            unit?.let {
                if (ServiceLocator.debugMode) {
                    Log.println(
                        Log.VERBOSE, "CAS.AI",
                        "${handler.getLogTag()} [${(it.networkInfo as NetworkInfo).uniqueKey}] Response Win notice"
                    )
                }
                handler.prepareWinner(it)
            }
        }
    }

    fun sendNotice(unit: BiddingAgent) {
        try {
            unit.onBidNotice(this)
        } catch (e: Throwable) {
            Log.println(
                Log.WARN, "CAS.AI",
                "${handler.getLogTag()} [${(unit.networkInfo as NetworkInfo).uniqueKey}] Send notice failed: $e"
            )
            notifyWin()
        }
    }

    /**
     * Notices go to each cached unit except this notifier's own unit, and their network names
     * follow the price in the debug log.
     */
    fun sendLossNotices(units: Array<BiddingAgent>) {
        val logMessage = StringBuilder("Send Loss notice, clearing price ")
        logMessage.append(ServiceLocator.formatForPrice.format(price))
        logMessage.append(":")
        for (it in units) {
            if (it != this.unit && it.isAdCached()) {
                logMessage.append(" ")
                logMessage.append(it.network)
                sendNotice(it)
            }
        }
        if (ServiceLocator.debugMode) {
            Log.println(Log.VERBOSE, "CAS.AI", handler.getLogTag() + ": " + logMessage.toString())
        }
    }

    /**
     * A service error is only logged; notifyWin runs either way.
     */
    override fun onResponse(result: ServiceResult) {
        if (result.error != null) {
            val details = JSONObject().put("error", result.message.toString()).put("code", result.code)
            Log.println(Log.WARN, "CAS.AI", "${handler.getLogTag()} Send notice failed: $details")
        }
        notifyWin()
    }

}
