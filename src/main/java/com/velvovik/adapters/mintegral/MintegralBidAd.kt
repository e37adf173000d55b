/*
 * Runs a Mintegral header bid for one ad unit and later builds the agent that shows the won ad.
 * requestBid formats the floor price, picks a banner or plain BidManager depending on bannerSize,
 * and registers this object as the bid listener. Both SDK callbacks hand their outcome to
 * MintegralBidAnswer on SdkExecutor.executor instead of handling it inline. onBidNotice reports a
 * win or loss to the SDK through the stored bidResponse and context, and bidActive limits the win
 * notice to once per requestBid. createAdAgent maps the auction type to a banner, native or
 * fullscreen agent that shares the same ids.
 */
package com.velvovik.adapters.mintegral

import android.content.Context

import androidx.emoji2.text.MintegralBidAnswer

import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.NetworkConfig
import com.velvovik.mediation.bidding.BidResponse
import com.velvovik.mediation.bidding.BiddingAgent
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.sdk.base.SdkExecutor
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBridgeIds
import errors.UnsupportedAdException

import org.json.JSONObject

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class MintegralBidAd(
    priority: Int,
    data: NetworkConfig,
    val ids: MBridgeIds,
    val bannerSize: BannerSize?
) : BiddingAgent(ids.unitId, priority, data), BidListennning {

    /**
     * Set to true by requestBid and cleared by the first win or by a cached loss; a later win
     * notice while it is false sends nothing to the SDK.
     */
    var bidActive = false
    var bidResponse: BidResponsed? = null
    /**
     * Application context from the request, kept so later win and loss notices do not hold on to
     * an activity.
     */
    var context: Context? = null

    override fun requestBid(request: BidRequest) {
        // Clears any token left from an earlier bid before a new request starts.
        ids.bidToken = ""
        bidActive = true

        context = request.context.applicationContext

        // The price gets at most two decimals and a dot separator whatever the device locale, so
        // 1.234 becomes "1.23" and 2.0 becomes "2"; a zero or negative price sends a null floor.
        val bidPrice = if (request.getPrice() > 0.0) {
            DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
                .format(request.getPrice())
        } else {
            null
        }
        val bidManager = if (bannerSize != null) {
            // Banner has a special method
            BidManager(
                BannerBidRequestParams(
                    ids.placementId,
                    ids.unitId,
                    bidPrice,
                    bannerSize.width,
                    bannerSize.height
                )
            )
        } else {
            BidManager(ids.placementId, ids.unitId, bidPrice)
        }
        // The listener is set before bid() starts the request, so onSuccessed and onFailed land on
        // this object.
        bidManager.setBidListener(this)
        bidManager.bid()
    }

    override fun onSuccessed(bidResponsed: BidResponsed?) {
        // Both outcomes go to MintegralBidAnswer with kind 4 on the SDK executor; onFailed passes
        // a null response together with the SDK message.
        SdkExecutor.executor.execute(MintegralBidAnswer(this, bidResponsed, "Loaded empty bid", 4))
    }

    override fun onFailed(errorMessage: String?) {
        SdkExecutor.executor.execute(MintegralBidAnswer(this, null, errorMessage, 4))
    }

    override fun onBidNotice(notice: BidResponse) {
        when (notice.status) {
            0 -> {
                if (bidActive) {
                    bidActive = false
                    bidResponse?.sendWinNotice(context)
                        ?: JSONObject().put("error", "Bid is null")
                } else {
                    JSONObject().put("warning", "Notice already send")
                }
            }

            else -> {
                // A loss is reported only while an ad is cached, which also needs a non-null
                // bidResponse. Status 2 maps to a timeout code and any other non-zero status maps
                // to a not-highest-price code, and the ad is then disposed.
                if (isAdCached()) {
                    bidActive = false

                    val lossCode = if (notice.status == 2)
                        BidLossCode.bidTimeOut()
                    else BidLossCode.bidPriceNotHighest()

                    bidResponse?.sendLossNotice(context, lossCode)

                    disposeAd()
                }
            }
        }
        // notifyWin() runs on every path, including repeated win notices.
        notice.notifyWin()
    }

    override fun isAdCached(): Boolean {
        // A bid counts as cached only when the base agent agrees and a bid response is held.
        return super.isAdCached() && bidResponse != null
    }

    override fun disposeAd() {
        super.disposeAd()
        // Clearing the response after the base disposal turns isAdCached false, so later loss
        // notices skip the loss block.
        bidResponse = null
    }

    override fun createAdAgent(): AdAgent {
        // Type 1 gives a banner agent when a banner size was supplied and a native agent
        // otherwise. Types 2 and 4 both give a fullscreen agent and differ only in its second
        // argument. Any other type throws UnsupportedAdException.
        return when (type) {
            1 -> if (bannerSize != null) {
                MintegralBannerAd(ids, bannerSize)
            } else {
                MintegralNativeAd(ids)
            }
            2 -> MintegralFullscreenAd(ids, 0)
            4 -> MintegralFullscreenAd(ids, 1)
            else -> throw UnsupportedAdException()
        }
    }
}
