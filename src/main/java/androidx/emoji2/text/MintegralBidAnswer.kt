package androidx.emoji2.text

import com.mbridge.msdk.mbbid.out.BidResponsed
import com.velvovik.adapters.mintegral.MintegralBidAd
import utils.AdErrors

/**
 * Kind 4: the answer to a Mintegral bid. A bid with a token keeps its response, gives its token to
 * the ad unit's ids and is priced; otherwise the bid fails with the message.
 */
class MintegralBidAnswer(
    private val bidAd: MintegralBidAd,
    private val response: BidResponsed?,
    private val message: String?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val token = response?.bidToken
                // A missing response and an empty token both fail the bid.
                if (response == null || token.isNullOrEmpty()) {
                    val error = AdErrors.parseError(message)
                    // "No bid" is used when the message yields no text part.
                    bidAd.onRequestFailed(error.second ?: "No bid", error.first, -1)
                } else {
                    // The response is stored before pricing, so it is in place when onBidResponse
                    // runs.
                    bidAd.bidResponse = response
                    bidAd.ids.bidToken = token
                    bidAd.onBidResponse(response.price.toDouble())
                }
            }
        }
    }
}
