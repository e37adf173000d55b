/*
 * Loads and shows a rewarded ad. requestAd moves loading to the main thread, where RewardedAd.load
 * reports back through AdMobLoadCallback with kind 0 to store the ad. showAd attaches a fresh
 * AdManagerFullScreenListener for full-screen and paid events, and earning the reward reports
 * completion. disposeAd detaches the callback and drops the ad.
 */
package com.velvovik.adapters.admob

import android.app.Activity
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.AdAgent
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd

class AdMobRewardedAgent(placementId: String) : AdAgent(placementId),
    OnUserEarnedRewardListener {

    var rewardedAd: RewardedAd? = null
    var contentCallback: AdManagerFullScreenListener? = null

    init {
        isWaitForPayments = true
        isShowWithoutNetwork = true
    }

    override fun isAdCached(): Boolean {
        // The ad counts as cached only if the base check passes and a loaded RewardedAd is held.
        return super.isAdCached() && rewardedAd != null
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        val adRequest = createRequestBuilder().build()
        RewardedAd.load(
            (contextService as AppContextService).getContext(),
            placementId,
            adRequest, AdMobLoadCallback(this, 0)
        )
    }

    override fun showAd(activity: Activity) {
        val rewardedAd = rewardedAd
        // Without a loaded ad, the agent reports not-ready and shows nothing.
        if (rewardedAd == null) {
            onAdNotReadyToShow()
            return
        }
        val contentCallback = AdManagerFullScreenListener(this)
        this@AdMobRewardedAgent.contentCallback = contentCallback
        rewardedAd.fullScreenContentCallback = contentCallback
        rewardedAd.onPaidEventListener = contentCallback
        rewardedAd.show(activity, this)
    }

    override fun disposeAd() {
        contentCallback = null
        // The callback is detached before the reference is dropped, so the old ad no longer
        // reports to this agent.
        rewardedAd?.fullScreenContentCallback = null
        rewardedAd = null
        super.disposeAd()
    }

    override fun onUserEarnedReward(reward: RewardItem) {
        onAdCompleted()
    }
}
