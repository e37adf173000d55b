/*
 * Loads a Unity banner and exposes it as this agent's view. onRequestMainThread picks a size,
 * builds a BannerView on the found activity and starts the load under a fresh creative ID.
 * disposeAd and a failed load both destroy and clear the stored BannerView, so view reads null
 * after either.
 */
package com.velvovik.adapters.unity

import android.view.View
import com.velvovik.mediation.BannerAgent
import com.unity3d.ads.UnityAdsLoadOptions
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import java.util.UUID

internal class UnityBannerAdapter(placementId: String) : BannerAgent(placementId), BannerView.IListener {
    init {
        isWaitForPayments = true
    }

    private var bannerView: BannerView? = null

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(bannerView)
        bannerView = null
    }

    override fun onBannerLeftApplication(bannerView: BannerView) {
    }

    /**
     * The stored view is cleared before the failure is reported. NO_FILL maps to code 3 with no
     * message, and a null errorInfo maps to code 0 with a fixed text.
     */
    override fun onBannerFailedToLoad(bannerView: BannerView?, errorInfo: BannerErrorInfo?) {
        destroyMainThread(this@UnityBannerAdapter.bannerView)
        this@UnityBannerAdapter.bannerView = null
        when {
            errorInfo == null -> onAdFailedToLoad(
                "Unknown error",
                0
            )
            errorInfo.errorCode === BannerErrorCode.NO_FILL -> onAdFailedToLoad(
                3
            )
            else -> onAdFailedToLoad(
                errorInfo.errorMessage,
                0
            )
        }
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is BannerView) target.destroy()
    }

    override fun onRequestMainThread() {
        // sizeId 1 gives the leaderboard size and 2 a fixed 300 by 250. Any other value, including
        // 0, gives the standard size.
        val unitySize = when (sizeId) {
            1 -> UnityBannerSize.getLeaderboard()
            2 -> UnityBannerSize(300, 250)
            else -> UnityBannerSize.getStandard()
        }

        val bannerView = BannerView(findActivity(), placementId, unitySize)
        this.bannerView = bannerView
        // The listener is set before load so that the failure callback reaches this adapter.
        bannerView.setListener(this)
        creativeIdentifier = UUID.randomUUID().toString()
        val loadOption = UnityAdsLoadOptions()
        loadOption.setObjectId(creativeIdentifier)
        bannerView.load(loadOption)
    }

    override val view: View?
        get() = bannerView
}
