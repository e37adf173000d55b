/*
 * Loads and shows AppLovin full-screen ads: interstitial when adFormat is 0, incentivized for any
 * other value. Both paths keep the ready ad in loadedAd. Interstitials store the AppLovinAd passed
 * to adReceived, while incentivized ads store the wrapper object before preloading it. isAdCached
 * checks that loadedAd has the type the format needs. showAd attaches this object as display and
 * click listener so the mediation layer gets shown, closed and clicked events.
 */
package com.velvovik.adapters.applovin

import android.app.Activity

import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.velvovik.mediation.AdAgent

internal class AppLovinFullscreenAd(
    net: String,
    private val sdk: AppLovinSdk,
    // 0 for interstitial ads, any other value for incentivized ads
    private val adFormat: Int
) : AdAgent(net), AppLovinAdLoadListener, AppLovinAdDisplayListener,
    AppLovinAdClickListener, AppLovinAdRewardListener {

    /**
     * Holds an AppLovinAd for format 0 and an AppLovinIncentivizedInterstitial otherwise;
     * disposeAd clears it.
     */
    private var loadedAd: Any? = null

    override fun requestAd() {
        when (adFormat) {
            0 -> {
                val placementId = this.placementId
                if (placementId.isEmpty()) {
                    sdk.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, this)
                } else {
                    sdk.adService.loadNextAdForZoneId(placementId, this)
                }
            }
            else -> {
                val rewardedInterstitialAd = if (placementId.isEmpty()) {
                    AppLovinIncentivizedInterstitial.create(sdk)
                } else {
                    AppLovinIncentivizedInterstitial.create(placementId, sdk)
                }
                // Stored before preload, so loadedAd is set even if the load then fails.
                // isAdCached still depends on super.isAdCached.
                loadedAd = rewardedInterstitialAd
                rewardedInterstitialAd.preload(this)
            }
        }
    }

    override fun adReceived(lastAd: AppLovinAd?) {
        if (adFormat == 0) {
            // For incentivized ads, the ad passed to this callback is not stored, because the
            // wrapper already holds it.
            loadedAd = lastAd
        }
        onAdLoaded()
    }

    override fun failedToReceiveAd(errorCode: Int) {
        AppLovinUtils.reportLoadError(this, errorCode)
    }

    override fun isAdCached(): Boolean {
        return when (adFormat) {
            0 -> super.isAdCached() && loadedAd is AppLovinAd
            else -> super.isAdCached() && loadedAd is AppLovinIncentivizedInterstitial
        }
    }

    override fun showAd(activity: Activity) {
        if (adFormat == 0) {
            val ad = loadedAd as? AppLovinAd
            if (ad != null) {
                // A new interstitial object, bound to the given activity, is created for each
                // show.
                val appLovinInterstitialAd = AppLovinInterstitialAd.create(sdk, activity)
                appLovinInterstitialAd.setAdClickListener(this)
                appLovinInterstitialAd.setAdDisplayListener(this)
                appLovinInterstitialAd.showAndRender(ad)
            } else onAdNotReadyToShow()
        } else {
            val ad = loadedAd as? AppLovinIncentivizedInterstitial
            // Incentivized ads also need the wrapper to report that it is ready before they are
            // shown.
            if (ad == null || !ad.isAdReadyToDisplay) {
                onAdNotReadyToShow()
                return
            }
            // This object acts as reward, display and click listener; null fills the remaining
            // listener slot.
            ad.show(activity, this, null, this, this)
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        loadedAd = null
    }

    override fun adDisplayed(ad: AppLovinAd?) {
        onAdShown()
    }

    override fun adHidden(ad: AppLovinAd?) {
        onAdClosed()
    }

    override fun adClicked(ad: AppLovinAd?) {
        onAdClicked()
    }

    /**
     * Reward validation failures, rejections and over-quota responses send nothing to the
     * mediation layer.
     */
    override fun validationRequestFailed(ad: AppLovinAd?, errorCode: Int) {}

    override fun userRewardRejected(ad: AppLovinAd?, response: Map<String, String>?) {}

    override fun userOverQuota(ad: AppLovinAd?, response: Map<String, String>?) {}
}
