/*
 * Runs IronSource banners through a BannerAgent, with IronSourceUtils.currentBanner marking the
 * agent whose view was last loaded. Before loading, requestAd settles the previous agent. It fails
 * this request if that agent's differently sized view is still attached. Otherwise it releases the
 * old view and, if the size changed, fails the old agent too. It then builds an
 * IronSourceBannerView, loads it and keeps it as bannerView. Only the first onAdLoaded per request
 * reports a load, and an impression turns off the view's visibility check.
 */
package com.velvovik.adapters.ironsource

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.BannerAgent
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener

internal class IronSourceLevelPlayBanner(
    instanceId: String
) : BannerAgent(instanceId), LevelPlayBannerListener,
    AdInfoProvider, ImpressionDataListener {

    /**
     * The layout passed to IronSource.loadBanner; view returns it.
     */
    var bannerView: IronSourceBannerView? = null

    init {
        isWaitForPayments = true
    }

    private var adInfo: AdInfo? = null
    private var instanceId: String? = null
    private var networkName: String? = null

    override fun getAdInfo(): AdInfo? {
        return adInfo
    }

    override val identifier: String
        get() = instanceId ?: super.identifier

    override fun setNetworkName(network: String?) {
        this.networkName = network
    }

    override fun setInstanceId(instanceId: String?) {
        this.instanceId = instanceId
    }

    override val network: String
        get() = networkName ?: "IronSource"

    override val view: View?
        get() = bannerView

    override fun onImpressionSuccess(impression: ImpressionData) {
        // From then on the view reports no visible rect.
        bannerView?.flagToDisableAutoRefreshByISMediation = true
        IronSourceUtils.reportImpressionRevenue(this, impression)
    }

    override fun disposeAd() {
        super.disposeAd()
        // bannerView is cleared first so later calls see no view; the banner is destroyed only if
        // it is not already destroyed and this agent is still currentBanner.
        bannerView?.let {
            bannerView = null
            IronSource.removeImpressionDataListener(this)
            if (!it.isDestroyed && IronSourceUtils.currentBanner == this) {
                IronSource.destroyBanner(it)
            }
        }
        adInfo = null
        instanceId = null
        networkName = null
    }

    override fun requestAd() {
        adInfo = null
        val prevAgent = IronSourceUtils.currentBanner
        var skipLoading = false
        if (prevAgent != null) {
            // Compared with the previous agent's size to decide whether its view can be swapped
            // out.
            val sizeChanged = prevAgent.size != size
            val prevBannerView = prevAgent.bannerView
            // Example: the previous view has another size and still has a parent, so this request
            // fails with 5000 as third argument and the previous banner is left alone.
            if (sizeChanged && prevBannerView != null && !prevBannerView.isDestroyed && prevBannerView.parent != null) {
                onAdFailedToLoad("Instance already used", 0, 5000)
                skipLoading = true
            } else if (prevBannerView != null) {
                // Release only the previous banner view, the previous agent stays alive
                prevAgent.bannerView?.let {
                    prevAgent.bannerView = null
                    IronSource.removeImpressionDataListener(prevAgent)
                    if (!it.isDestroyed && IronSourceUtils.currentBanner == prevAgent) {
                        IronSource.destroyBanner(it)
                    }
                }
                // Reached when the old view was detached or destroyed; the old agent also gets a
                // failure after its view is released.
                if (sizeChanged) {
                    prevAgent.onAdFailedToLoad("Instance changed size", 0, 5000)
                }
            }
        }
        if (skipLoading) return

        // Set before loading, so later requests and disposeAd treat this agent's view as the live
        // one.
        IronSourceUtils.currentBanner = this
        val activity = (contextService as AppContextService).currentActivity()
        if (activity != null) {
            // Without a current activity the ContextProvider update is skipped and loading still
            // goes ahead.
            ContextProvider.getInstance().updateActivity(activity)
        }
        val bannerLayout = IronSourceBannerView(
            (contextService as AppContextService).context,
            contextService
        )
        bannerLayout.setBannerSize(IronSourceUtils.toBannerSize(this))
        bannerLayout.setLevelPlayBannerListener(this)
        val params: ViewGroup.LayoutParams = createLayoutParams()
        // Only the width and height from createLayoutParams are carried into FrameLayout params.
        bannerLayout.layoutParams = FrameLayout.LayoutParams(params.width, params.height)
        IronSource.loadBanner(bannerLayout)
        bannerView = bannerLayout
    }

    override fun onAdLoaded(info: AdInfo) {
        // requestAd clears adInfo, so only the first callback per request registers the impression
        // listener and reports a load; later ones just replace adInfo.
        val ready = adInfo == null
        adInfo = info
        if (ready) {
            IronSource.addImpressionDataListener(this)
            onAdLoaded()
        }
    }

    override fun onAdLoadFailed(error: IronSourceError?) {
        IronSourceUtils.handleLoadError(this, error)
    }

    override fun onAdScreenPresented(adInfo: AdInfo) {
    }

    override fun onAdScreenDismissed(adInfo: AdInfo) {
    }

    override fun onAdLeftApplication(adInfo: AdInfo) {
    }
}
