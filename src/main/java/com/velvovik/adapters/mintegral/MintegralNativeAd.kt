/*
 * Loads a Mintegral native ad through bidding, using the token held in the shared MBridgeIds, and
 * reports the result to the BannerAgent base. onRequestMainThread builds a handler that asks for
 * one ad with video allowed, and keeps it so the creative id can be read when the ads arrive. A
 * non-empty load schedules MintegralBindOrConsentFinish with kind 24 on the main thread after 10
 * ms, while empty lists and SDK errors go to onAdFailedToLoad. On disposal adData is passed to
 * destroyMainThread, and onDestroyMainThread destroys it when it is a MintegralNativeAdData.
 */
package com.velvovik.adapters.mintegral

import android.view.View

import androidx.appcompat.app.MintegralBindOrConsentFinish

import com.velvovik.mediation.BannerAgent
import com.velvovik.sdk.base.SdkExecutor
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.out.OnMBMediaViewListener
import utils.AdErrors

class MintegralNativeAd(val ids: MBridgeIds) :
    BannerAgent(ids.unitId),
    NativeListener.NativeAdListener,
    OnMBMediaViewListener {

    override var view: View? = null
    var adData: MintegralNativeAdData? = null

    var bidHandler: MBBidNativeHandler? = null

    init {
        isWaitForPayments = true
    }

    override fun onRequestMainThread() {
        val props = MBBidNativeHandler.getNativeProperties(ids.placementId, ids.unitId)
        props["ad_num"] = 1
        props["videoSupport"] = true
        val handler = MBBidNativeHandler(props, context.applicationContext)
        handler.setAdListener(this)
        // Loads by the bid token stored in the shared ids instead of by a plain placement request.
        handler.bidLoad(ids.bidToken)
        // Kept so onAdLoaded can read the creative id from the same handler that loaded the ads.
        bidHandler = handler
    }

    override fun onAdLoaded(ads: MutableList<Campaign>?, backUpAdsSize: Int) {
        // A null or empty campaign list is treated as a failure with code 3, not as a load.
        if (ads.isNullOrEmpty()) {
            onAdFailedToLoad(3)
        } else {
            creativeIdentifier = bidHandler?.creativeIdWithUnitId
            SdkExecutor.postOnMainDelayed(10, MintegralBindOrConsentFinish(24, ads, this))
        }
    }

    override fun onAdLoadError(message: String) {
        // parseError yields a pair whose second element is passed first, cast to String, and whose
        // first element is passed second; that cast throws ClassCastException if the second
        // element is not a String.
        val err = AdErrors.parseError(message)
        onAdFailedToLoad(
            err.second as String,
            err.first
        )
    }

    override fun disposeAd() {
        // The base disposal runs first, then adData is handed to destroyMainThread while still
        // set, and only after that are adData and view dropped.
        super.disposeAd()
        destroyMainThread(adData)
        adData = null
        view = null
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        // Only MintegralNativeAdData targets get destroy(); any other target is left to the base
        // class.
        if (target is MintegralNativeAdData) {
            target.destroy()
        }
    }

    override fun onAdFramesLoaded(ads: MutableList<Campaign>?) {
        // Not used.
    }

    override fun onVideoStart() {
        // Not used.
    }

    override fun onVideoAdClicked(campaign: Campaign?) {
        // Not used.
    }

    override fun onEnterFullscreen() {
        // Not used.
    }

    override fun onExitFullscreen() {
        // Not used.
    }

    override fun onStartRedirection(campaign: Campaign?, url: String?) {
        // Not used.
    }

    override fun onFinishRedirection(campaign: Campaign?, url: String?) {
        // Not used.
    }

    override fun onRedirectionFailed(campaign: Campaign?, url: String?) {
        // Not used.
    }
}
