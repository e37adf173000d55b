/*
 * Loads and shows AppLovin banner ads for the mediation layer, either by size or by zone ID.
 * requestAd starts a load and names this object as the listener. On success, adReceived creates
 * the AppLovinAdView if it does not exist yet, renders the ad into it and reports the ad as
 * loaded. Load failures go through AppLovinUtils.reportLoadError. The view is kept in adView,
 * exposed through view, sent pause and resume calls, and released in disposeAd.
 */
package com.velvovik.adapters.applovin

import android.view.View

import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.velvovik.mediation.BannerAgent

internal class AppLovinBannerAd(
    net: String,
    private val sdk: AppLovinSdk
) : BannerAgent(net), AppLovinAdClickListener, AppLovinAdLoadListener {

    private var adView: AppLovinAdView? = null

    override fun requestAd() {
        val placementId = this.placementId
        // With no placement ID, the ad is requested by size: sizeId 0 gives BANNER, 1 gives
        // LEADER, and any other value throws here instead of reporting a load failure.
        if (placementId.isEmpty()) {
            sdk.adService.loadNextAd(
                when (sizeId) {
                    0 -> AppLovinAdSize.BANNER
                    1 -> AppLovinAdSize.LEADER
                    else -> throw Exception("Wrong size")
                },
                this
            )
        } else {
            sdk.adService.loadNextAdForZoneId(placementId, this)
        }
    }

    override fun adReceived(ad: AppLovinAd?) {
        if (ad == null) {
            onAdFailedToLoad("Ad lost view", 0)
            return
        }
        try {
            // The view is created once and reused for later ads. It is stored in adView before the
            // visibility check, so a later call skips that check.
            val adView = adView ?: createBannerView().also {
                adView = it
                it.visibility = View.VISIBLE
                if (it.visibility != View.VISIBLE) {
                    // Setting VISIBLE did not take effect. This return leaves adReceived entirely,
                    // so onAdLoaded is not called.
                    onAdFailedToLoad("Ad blocked by OS", 0, 360000)
                    return
                }
            }
            adView.renderAd(ad)
            onAdLoaded()
        } catch (t: Throwable) {
            // Any exception becomes a load failure that carries the exception text. This covers
            // view creation, including a bad sizeId, and rendering.
            onAdFailedToLoad(t.toString(), 0)
        }
    }

    private fun createBannerView(): AppLovinAdView {
        val view = AppLovinAdView(
            sdk,
            when (sizeId) {
                0 -> AppLovinAdSize.BANNER
                1 -> AppLovinAdSize.LEADER
                else -> throw Exception("Wrong size")
            },
            context
        )
        view.setAdClickListener(this)
        view.layoutParams = createLayoutParams()
        return view
    }

    override fun failedToReceiveAd(errorCode: Int) {
        AppLovinUtils.reportLoadError(this, errorCode)
    }

    override val view: View? get() = adView

    override fun resume() {
        adView?.resume()
    }

    override fun pause() {
        adView?.pause()
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is AppLovinAdView) target.destroy()
    }

    override fun disposeAd() {
        super.disposeAd()
        // The view is passed to destroyMainThread, and the override above calls destroy on it.
        // Clearing the field makes the next ad create a fresh view.
        destroyMainThread(adView)
        adView = null
    }
}
