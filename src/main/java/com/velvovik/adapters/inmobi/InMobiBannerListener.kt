/*
 * Forwards InMobi banner callbacks to the SDK. Fetch events, which come from the bidding preload,
 * go to the bid agent. Load and click events go to the banner agent.
 */
package com.velvovik.adapters.inmobi

import android.annotation.SuppressLint
import com.velvovik.sdk.base.SdkExecutor
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

@SuppressLint("MissingPermission")
internal class InMobiBannerListener(
    private val banner: InMobiBannerAgent,
    val bidAgent: InMobiBidAgent?
) : BannerAdEventListener() {

    override fun onAdFetchFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
        bidAgent?.let {
            // A fetch failure is reported only while the bid agent still points at this banner, so
            // callbacks from an agent replaced by a later bid are dropped; the report runs on the
            // SDK executor.
            if (it.adAgent == banner)
                SdkExecutor.executor.execute { it.onRequestFailed(status.message, toErrorCode(status), -1) }
        }
    }

    override fun onAdFetchSuccessful(ad: InMobiBanner, info: AdMetaInfo) {
        // onBidSuccess makes the same identity check on the agent.
        bidAgent?.onBidSuccess(banner, info)
    }

    override fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {
        banner.creativeIdentifier = info.creativeID
        banner.onAdLoaded()
    }

    override fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
        banner.onAdFailedToLoad(status.message, toErrorCode(status))
    }

    override fun onAdClicked(ad: InMobiBanner, map: Map<Any, Any>) {
        banner.onAdClicked()
    }

}
