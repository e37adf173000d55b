/*
 * Requests a Vungle rewarded ad through the inherited fullscreen agent. The ad is built on the
 * application context, gets the user id only when one is set, loads with the inherited request
 * value and is kept in handler. The reward callback reports completion.
 */
package com.velvovik.adapters.vungle

import com.velvovik.adapters.mintegral.MintegralFullscreenAd
import com.vungle.ads.BaseAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.RewardedAdListener

internal class VungleRewardedAd(placementId: String, adMarkup: String) :
    MintegralFullscreenAd(placementId, adMarkup), RewardedAdListener {

    override fun requestAd() {
        val context = context.applicationContext
        val ad = RewardedAd(context, placementId)
        ad.adListener = this
        if (userID.isNotEmpty()) {
            ad.setUserId(userID)
        }
        ad.load(request as String?)
        handler = ad
    }

    override fun onAdRewarded(baseAd: BaseAd) {
        onAdCompleted()
    }
}
