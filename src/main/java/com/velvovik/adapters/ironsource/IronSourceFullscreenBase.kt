/*
 * Base for full-screen IronSource agents that turns LevelPlay interstitial and rewarded callbacks
 * and impression data into AdAgent lifecycle calls. It keeps the latest AdInfo, plus an instance
 * id and network name that bidding or impression reports set through AdInfoProvider. These
 * override identifier and network until disposeAd clears them. Load errors go to
 * IronSourceUtils.handleLoadError and impression revenue to
 * IronSourceUtils.reportImpressionRevenue.
 */
package com.velvovik.adapters.ironsource

import com.velvovik.mediation.AdAgent
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener

internal abstract class IronSourceFullscreenBase(
    instanceId: String
) : AdAgent(instanceId), LevelPlayRewardedVideoManualListener,
    LevelPlayInterstitialListener, AdInfoProvider, ImpressionDataListener {

    init {
        isWaitForPayments = true
    }

    @JvmField
    protected var adInfo: AdInfo? = null
    private var instanceId: String? = null
    private var networkName: String? = null

    override fun getAdInfo(): AdInfo? {
        return adInfo
    }

    /**
     * Falls back to the base identifier until an IronSource instance id has been set.
     */
    override val identifier: String
        get() = instanceId ?: super.identifier

    override fun disposeAd() {
        // Clearing after the base disposal returns identifier and network to their fallbacks for
        // the next load.
        super.disposeAd()
        adInfo = null
        instanceId = null
        networkName = null
    }

    override fun setNetworkName(network: String?) {
        this.networkName = network
    }

    override fun setInstanceId(instanceId: String?) {
        this.instanceId = instanceId
    }

    override val network: String
        get() = networkName ?: "IronSource"

    override fun onAdReady(adInfo: AdInfo) {
        this.adInfo = adInfo
        onAdLoaded()
    }

    override fun onAdLoadFailed(error: IronSourceError?) {
        IronSourceUtils.handleLoadError(this, error)
    }

    override fun onAdClosed(adInfo: AdInfo) {
        // Removed on close and on show failure, so each showAd registers the listener again.
        IronSource.removeImpressionDataListener(this)
        onAdClosed()
    }

    override fun onAdShowSucceeded(adInfo: AdInfo) {
    }

    override fun onAdOpened(adInfo: AdInfo) {
        // Replaces the AdInfo from load with the one given on open.
        this.adInfo = adInfo
        onAdShown()
    }

    override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo) {
        IronSource.removeImpressionDataListener(this)
        // A null error gives an Exception with a null message.
        onAdFailedToShow(Exception(error?.errorMessage))
    }

    override fun onImpressionSuccess(impression: ImpressionData) {
        IronSourceUtils.reportImpressionRevenue(this, impression)
    }
}
