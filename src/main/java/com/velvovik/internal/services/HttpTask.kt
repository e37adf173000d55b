package com.velvovik.internal.services

import com.velvovik.mediation.bidding.BidResult
import com.velvovik.mediation.bidding.BiddingAgent
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Sends a request on the calling thread and hands its answer to the owner; json marks a JSON body.
 * Kind 24: the OpenRTB answer to a bidding agent's bid request, its best bid with the ad's markup,
 * or no bid (no content, or no seat bid).
 */
class HttpTask(
    private val request: Request.Builder,
    private val owner: Any,
    private val json: Boolean,
    private val kind: Int = 24
) : Runnable {

    /**
     * Blocks until the answer comes; on Android it must not run on the main thread.
     */
    override fun run() {
        // header replaces an earlier value, so running the task again adds no second Content-Type.
        if (json) request.header("Content-Type", "application/json")
        when (kind) {
            24 -> {
                val agent = owner as BiddingAgent
                try {
                    // use closes the response, and its body with it, on every path.
                    client.newCall(request.build()).execute().use { response ->
                        val body = response.body?.string().orEmpty()
                        if (!response.isSuccessful) {
                            // A 5xx status goes on as code 2, like a thrown exception; any other
                            // failed status as 0.
                            agent.onRequestFailed("HTTP ${response.code}", if (response.code >= 500) 2 else 0, -1)
                            return
                        }
                        // A 204 or an empty body is no bid; only the first bid of the first seat
                        // bid is read.
                        val bid = if (response.code == 204 || body.isEmpty()) null
                        else JSONObject(body).optJSONArray("seatbid")?.optJSONObject(0)
                            ?.optJSONArray("bid")?.optJSONObject(0)
                        if (bid == null) {
                            agent.onRequestFailed("No bid", 3, -1)
                        } else {
                            // A missing price, like malformed JSON, throws and is reported as code
                            // 2.
                            val price = bid.getDouble("price")
                            // An empty adm gives no markup.
                            agent.bidding = BidResult(price, bid.optString("adm").ifEmpty { null })
                            agent.onBidResponse(price)
                        }
                    }
                } catch (e: Exception) {
                    agent.onRequestFailed(e.toString(), 2, -1)
                }
            }
        }
    }

    companion object {
        /**
         * One client for all tasks, so they share its connections and threads.
         */
        private val client = OkHttpClient()
    }
}
