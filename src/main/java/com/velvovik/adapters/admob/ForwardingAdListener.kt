/*
 * Passes banner AdListener callbacks to one target object. The kind field picks the target type: 0
 * is an AdMobBannerAd, while 1, 2 and 3 are bridge, relay and proxy banner holders. Kind 0 calls
 * the banner's own methods and skips the base callback. Kinds 1 to 3 run the base callback and
 * then call the holder's listener. For any other kind, most callbacks only run the base
 * implementation.
 */
package com.velvovik.adapters.admob

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

// kind selects the type of target the callbacks are forwarded to
class ForwardingAdListener(@JvmField val target: Any, @JvmField val kind: Int) : AdListener() {
    override fun onAdLoaded() {
        when (kind) {
            // The creative id is read through adView's response info. It is null when the view or
            // its response info is missing, and it is set before onAdLoaded runs.
            0 -> {
                target as AdMobBannerAd
                target.creativeIdentifier = target.adView?.responseInfo?.responseId
                target.onAdLoaded()
            }
            1 -> {
                super.onAdLoaded()
                target as bridge.BannerAgentHolder
                target.listener.onAdLoaded()
            }
            2 -> {
                super.onAdLoaded()
                target as relay.BannerAgentHolder
                target.listener.onAdLoaded()
            }
            3 -> {
                super.onAdLoaded()
                target as proxy.BannerAgentHolder
                target.listener.onAdLoaded()
            }
            else -> super.onAdLoaded()
        }
    }

    /**
     * For kinds 1 to 3, the adapter's view is taken out of its container only when both are
     * present, and then the listener receives the code and message. Other kinds only log the error
     * and skip the base callback.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> (target as AdMobBannerAd).handleLoadError(error)
            1 -> {
                super.onAdFailedToLoad(error)
                target as bridge.BannerAgentHolder
                val container = target.adapter.container
                val adView = target.adapter.adView
                if (container != null && adView != null) container.removeView(adView)
                target.listener.onAdFailedToLoad(error.code, error.message)
            }
            2 -> {
                super.onAdFailedToLoad(error)
                target as relay.BannerAgentHolder
                val container = target.adapter.container
                val adView = target.adapter.adView
                if (container != null && adView != null) container.removeView(adView)
                target.listener.onAdFailedToLoad(error.code, error.message)
            }
            3 -> {
                super.onAdFailedToLoad(error)
                target as proxy.BannerAgentHolder
                val container = target.adapter.container
                val adView = target.adapter.adView
                if (container != null && adView != null) container.removeView(adView)
                target.listener.onAdFailedToLoad(error.code, error.message)
            }
            else -> Log.e("TESLA", "Wall adapter onAdFailedToLoad: $error")
        }
    }

    /**
     * Kind 0 has no branch here, so for it only the base callback runs.
     */
    override fun onAdOpened() {
        when (kind) {
            1 -> {
                super.onAdOpened()
                target as bridge.BannerAgentHolder
                target.listener.onAdOpened()
            }
            2 -> {
                super.onAdOpened()
                target as relay.BannerAgentHolder
                target.listener.onAdOpened()
            }
            3 -> {
                super.onAdOpened()
                target as proxy.BannerAgentHolder
                target.listener.onAdOpened()
            }
            else -> super.onAdOpened()
        }
    }

    /**
     * Kind 0 calls the banner's own click handler and does not run the base callback.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                target as AdMobBannerAd
                target.onAdClicked()
            }
            1 -> {
                super.onAdClicked()
                target as bridge.BannerAgentHolder
                target.listener.onAdClicked()
            }
            2 -> {
                super.onAdClicked()
                target as relay.BannerAgentHolder
                target.listener.onAdClicked()
            }
            3 -> {
                super.onAdClicked()
                target as proxy.BannerAgentHolder
                target.listener.onAdClicked()
            }
            else -> super.onAdClicked()
        }
    }

    /**
     * For kind 0 only the base callback runs, so the banner receives no impression call from here.
     */
    override fun onAdImpression() {
        when (kind) {
            1 -> {
                super.onAdImpression()
                target as bridge.BannerAgentHolder
                target.listener.onAdImpression()
            }
            2 -> {
                super.onAdImpression()
                target as relay.BannerAgentHolder
                target.listener.onAdImpression()
            }
            3 -> {
                super.onAdImpression()
                target as proxy.BannerAgentHolder
                target.listener.onAdImpression()
            }
            else -> super.onAdImpression()
        }
    }

    /**
     * For kind 0 only the base callback runs, so the banner receives no close call from here.
     */
    override fun onAdClosed() {
        when (kind) {
            1 -> {
                super.onAdClosed()
                target as bridge.BannerAgentHolder
                target.listener.onAdClosed()
            }
            2 -> {
                super.onAdClosed()
                target as relay.BannerAgentHolder
                target.listener.onAdClosed()
            }
            3 -> {
                super.onAdClosed()
                target as proxy.BannerAgentHolder
                target.listener.onAdClosed()
            }
            else -> super.onAdClosed()
        }
    }
}
