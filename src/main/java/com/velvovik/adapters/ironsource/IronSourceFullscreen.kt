/*
 * Loads and shows IronSource interstitials (type 0) or rewarded videos (any other type) through
 * the global IronSource API, with the base class handling the callbacks. requestAd clears the old
 * AdInfo and registers this agent as listener before loading. showAd adds the impression listener
 * only when an ad is ready, and otherwise reports that it is not ready.
 */
package com.velvovik.adapters.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource

internal class IronSourceFullscreen(
    instanceId: String,
    private val type: Int
) : IronSourceFullscreenBase(instanceId) {

    override fun requestAd() {
        when (type) {
            0 -> {
                // Cleared so a stale AdInfo from an earlier load can't be read before onAdReady
                // stores the new one.
                adInfo = null
                // The listener is set before the load so callbacks from this load reach this
                // agent.
                IronSource.setLevelPlayInterstitialListener(this)
                IronSource.loadInterstitial()
            }
            else -> {
                adInfo = null
                IronSource.setLevelPlayRewardedVideoManualListener(this)
                IronSource.loadRewardedVideo()
            }
        }
    }

    override fun showAd(activity: Activity) {
        when (type) {
            0 -> {
                if (IronSource.isInterstitialReady()) {
                    // Added just before showing; the base class removes it on close or on show
                    // failure.
                    IronSource.addImpressionDataListener(this)
                    IronSource.showInterstitial(activity)
                } else {
                    onAdNotReadyToShow()
                }
            }
            else -> {
                if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.addImpressionDataListener(this)
                    IronSource.showRewardedVideo(activity)
                } else {
                    onAdNotReadyToShow()
                }
            }
        }
    }
}
