/*
 * Turns playback events for a native ad into state changes, metrics and listener calls on the
 * owning NativeAd. Each event hands its listener call to ThreadUtil.runOnUiThread, while ad state,
 * the session depth counter and metric timing are updated inline in the callback itself. The
 * show-to-display metric ends at impression, and the display-to-click metric starts there; that
 * second metric ends and is logged at click.
 */
package com.vungle.ads

import com.vungle.ads.internal.AdState
import com.vungle.ads.internal.presenter.AdPlayCallback
import com.vungle.ads.internal.util.ThreadUtil

class AdPresenterCallback(val outer: NativeAd, val placementId: String) : AdPlayCallback {
    override fun onAdImpression(adId: String?) {
        ThreadUtil.runOnUiThread { runOnAdImpression(outer) }
        outer.showToDisplayMetric.markEnd()
        Analytics.logMetric(outer.showToDisplayMetric, placementId, outer.creativeId, outer.eventId)
        // Started here so a later click measures the time from impression to click.
        outer.displayToClickMetric.markStart()
    }

    override fun onAdStart(adId: String?) {
        outer.adInternal.adState = AdState.PLAYING
        outer.signalManager.increaseSessionDepthCounter()
        ThreadUtil.runOnUiThread { runOnAdStart(outer) }
    }

    override fun onAdEnd(adId: String?) {
        outer.adInternal.adState = AdState.FINISHED
        ThreadUtil.runOnUiThread { runOnAdEnd(outer) }
    }

    override fun onAdClick(adId: String?) {
        ThreadUtil.runOnUiThread { runOnAdClick(outer) }
        outer.displayToClickMetric.markEnd()
        Analytics.logMetric(outer.displayToClickMetric, placementId, outer.creativeId, outer.eventId)
    }

    /**
     * Rewards are ignored here, with no listener call or state change for this event.
     */
    override fun onAdRewarded(adId: String?) {
    }

    override fun onAdLeftApplication(adId: String?) {
        ThreadUtil.runOnUiThread { runOnAdLeftApplication(outer) }
    }

    override fun onFailure(error: VungleError) {
        // Marks the ad as errored before the listener learns of the failure.
        outer.adInternal.adState = AdState.ERROR
        ThreadUtil.runOnUiThread { runOnFailure(outer, error) }
    }

    private fun runOnAdLeftApplication(outer: NativeAd) {
        outer.adListener?.onAdLeftApplication(outer)
    }

    private fun runOnAdClick(outer: NativeAd) {
        outer.adListener?.onAdClicked(outer)
    }

    private fun runOnAdStart(outer: NativeAd) {
        outer.adListener?.onAdStart(outer)
    }

    private fun runOnAdEnd(outer: NativeAd) {
        outer.adListener?.onAdEnd(outer)
    }

    private fun runOnAdImpression(outer: NativeAd) {
        outer.adListener?.onAdImpression(outer)
    }

    private fun runOnFailure(outer: NativeAd, error: VungleError) {
        val listener: VungleAdListener? = outer.adListener
        listener?.onAdFailedToPlay(outer, error)
    }
}
