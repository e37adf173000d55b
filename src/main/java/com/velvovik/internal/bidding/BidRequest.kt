/*
 * Holds one bid request: a random id, the price floor and the screen size, and it times each
 * unit's bid as a TimeoutTask.
 */
package com.velvovik.internal.bidding

import android.content.Context
import com.velvovik.internal.impl.TimeoutTask
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.bidding.BiddingAgent
import ads.preview.AdViewSize
import org.json.JSONStringer
import java.util.UUID
import java.lang.ref.WeakReference

class BidRequest(
    val context: Context, val size: AdViewSize?
) : TimeoutTask() {

    val requestId = UUID.randomUUID().toString()
    val services = ServiceLocator.privacy
    @JvmField
    var price = 0.0

    fun writeScreenSize(stringer: JSONStringer) {
        context.resources.displayMetrics.also { metrics ->
            stringer.key("w").value(metrics.widthPixels)
            stringer.key("h").value(metrics.heightPixels)
        }
    }

    /**
     * A positive price marks the weakly held target as bid ready; a price of 0 leaves it
     * unchanged.
     */
    fun getPrice(): Double {
        if (price > 0.0) {
            ((target as WeakReference<*>?)?.get() as BiddingAgent?)?.bidReady = true
        }
        return price
    }

    /**
     * bidReady is cleared and the id stamped before requestBid, so the unit starts bidding tied to
     * this request.
     */
    fun startBid(unit: BiddingAgent, price: Double) {
        this.price = price
        unit.bidReady = false
        schedule(unit)
        unit.bidRequestId = requestId
        unit.requestBid(this)
    }
}
