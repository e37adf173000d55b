/*
 * Forwards InMobi interstitial callbacks to the SDK. Fetch success and failure go to the bid agent
 * for the bidding preload. Load, display, dismiss, click and reward events go to the interstitial
 * agent.
 */
package com.velvovik.adapters.inmobi

import android.annotation.SuppressLint
import com.velvovik.sdk.base.SdkExecutor
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

@SuppressLint("MissingPermission")
internal class InMobiInterstitialListener(
    private val agent: InMobiInterstitialAgent,
    val bidAgent: InMobiBidAgent?
) : InterstitialAdEventListener() {

    override fun onAdFetchSuccessful(interstitial: InMobiInterstitial, info: AdMetaInfo) {
        // onBidSuccess ignores this unless the agent is still the bid agent's current one.
        bidAgent?.onBidSuccess(agent, info)
    }

    override fun onAdFetchFailed(
        interstitial: InMobiInterstitial,
        status: InMobiAdRequestStatus
    ) {
        bidAgent?.let {
            // The failure is reported only while this agent is still current, and it runs on the
            // SDK executor instead of the callback thread.
            if (it.adAgent == agent)
                SdkExecutor.executor.execute { it.onRequestFailed(status.message, toErrorCode(status), -1) }
        }
    }

    override fun onAdLoadSucceeded(interstitial: InMobiInterstitial, info: AdMetaInfo) {
        agent.creativeIdentifier = info.creativeID
        agent.onAdLoaded()
    }

    override fun onAdLoadFailed(
        interstitial: InMobiInterstitial,
        status: InMobiAdRequestStatus
    ) {
        agent.onAdFailedToLoad(status.message, toErrorCode(status))
    }

    override fun onAdDisplayed(interstitial: InMobiInterstitial, info: AdMetaInfo) {
        agent.onAdShown()
    }

    override fun onAdDisplayFailed(interstitial: InMobiInterstitial) {
        // The callback carries no status, so a bare Exception is passed.
        agent.onAdFailedToShow(Exception())
    }

    override fun onAdDismissed(interstitial: InMobiInterstitial) {
        agent.onAdClosed()
    }

    override fun onAdClicked(interstitial: InMobiInterstitial, map: Map<Any, Any>) {
        agent.onAdClicked()
    }

    // It is Called when User Qualifies for Reward.
    override fun onRewardsUnlocked(
        interstitial: InMobiInterstitial,
        rewards: Map<Any, Any>
    ) {
        // A reward unlock is reported to the agent as completion.
        agent.onAdCompleted()
    }

}
