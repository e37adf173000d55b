/*
 * Routes a RewardedAd load result to one of four targets chosen by kind: 0 is an
 * AdMobRewardedAgent, 1 a RewardedAgentHolder, 2 an InterstitialAgentHolder, and any other value
 * an AppOpenAgentHolder. target is cast to the type that kind selects, so a mismatched pair throws
 * ClassCastException on the first callback. For kind 0 the agent stores the ad and its response id
 * and then reports success. For the holders, adListener is told first, the holder's content
 * callback is attached, the ad is stored, and the optional loadListener is notified last. Failures
 * for kind 0 go through handleLoadError; the holders get the raw code and text.
 */
package com.velvovik.adapters.admob

import appopenads.AppOpenAgentHolder
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import interstitialads.InterstitialAgentHolder
import rewardedads.RewardedAgentHolder

class AdMobLoadCallback(
    val target: Any,
    val kind: Int
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(value: RewardedAd) {
        when (kind) {
            0 -> {
                val agent = target as AdMobRewardedAgent
                agent.rewardedAd = value
                agent.creativeIdentifier = value.responseInfo.responseId
                agent.onAdLoaded()
            }
            1 -> {
                target as RewardedAgentHolder
                super.onAdLoaded(value)
                target.adListener.onAdLoaded()
                // The holder's content callback is attached before the ad is stored, so any later
                // show reports full-screen events to the holder.
                value.fullScreenContentCallback = target.contentCallback
                target.adHolder.rewardedAd = value
                target.loadListener?.onAdLoaded()
            }
            2 -> {
                target as InterstitialAgentHolder
                super.onAdLoaded(value)
                target.adListener.onAdLoaded()
                value.fullScreenContentCallback = target.contentCallback
                target.adHolder.setRewardedAd(value)
                target.loadListener?.onAdLoaded()
            }
            else -> {
                target as AppOpenAgentHolder
                super.onAdLoaded(value)
                target.adListener.onAdLoaded()
                value.fullScreenContentCallback = target.contentCallback
                target.adHolder.setRewardedAd(value)
                target.loadListener?.onAdLoaded()
            }
        }
    }

    override fun onAdFailedToLoad(value: LoadAdError) {
        when (kind) {
            0 -> {
                target as AdMobRewardedAgent
                target.handleLoadError(value)
            }
            1 -> {
                target as RewardedAgentHolder
                super.onAdFailedToLoad(value)
                // The code and toString text are passed on unchanged, without the code mapping
                // that handleLoadError applies for kind 0.
                target.adListener.onAdFailedToLoad(value.code, value.toString())
            }
            2 -> {
                target as InterstitialAgentHolder
                super.onAdFailedToLoad(value)
                target.adListener.onAdFailedToLoad(value.code, value.toString())
            }
            else -> {
                target as AppOpenAgentHolder
                super.onAdFailedToLoad(value)
                target.adListener.onAdFailedToLoad(value.code, value.toString())
            }
        }
    }
}
