/*
 * Supplies a Chartboost Rewarded ad to ChartboostAdBase, which runs loading and showing. This
 * object is passed as callback, so both the base overrides and the reward event arrive here.
 */
package com.velvovik.adapters.chartboost

import com.chartboost.sdk.Mediation
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.events.RewardEvent

internal class ChartboostRewardedAd(id: String, private val mediation: Mediation)
    : ChartboostAdBase(id), RewardedCallback {

    override fun createAd(): Ad {
        return Rewarded(placementId, this, mediation)
    }

    override fun onRewardEarned(event: RewardEvent) {
        // A granted reward is reported as ad completion.
        onAdCompleted()
    }
}
