/*
 * Drives one full-screen ad through one of five network and format pairs, chosen by kind:
 * Mintegral bid interstitial, Mintegral rewarded video, a Vungle ad, a Yandex interstitial or a
 * Yandex rewarded ad. Loading starts in requestAd, which builds the Vungle ad directly and sends
 * every other kind to onRequestMainThread. The SDK answers through the listener overrides, which
 * set creativeIdentifier where one is available and report through the AdAgent callbacks. request
 * and handler change meaning by kind, and isAdCached, showAd and disposeAd each read whichever
 * field holds the ready ad for that kind. Calling showAd before a successful load reports
 * onAdNotReadyToShow.
 */
package com.velvovik.adapters.mintegral

import android.app.Activity
import com.velvovik.adapters.yandex.YandexAdUtils
import com.velvovik.mediation.AdAgent
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.c1_2
import com.vungle.ads.s0_2
import com.vungle.ads.z0_2
import utils.AdErrors
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

/**
 * kind is fixed by the constructor and selects the network and format in every method.
 */
@Suppress("DEPRECATION")
open class MintegralFullscreenAd : AdAgent, NewInterstitialListener, RewardVideoListener,
    z0_2, InterstitialAdEventListener, InterstitialAdLoadListener,
    RewardedAdEventListener, RewardedAdLoadListener {

    // 0: Mintegral interstitial, 1: Mintegral rewarded, 2: Vungle,
    // 3: Yandex interstitial, 4: Yandex rewarded
    private val kind: Int
    /**
     * MBridgeIds for kinds 0 and 1, the Vungle load string for kind 2. For kinds 3 and 4 it is
     * null until the Yandex load listener stores the loaded InterstitialAd or RewardedAd here.
     */
    protected var request: Any? = null
    /**
     * The Mintegral bid handler, the Vungle ad object or the Yandex loader, depending on kind. For
     * the Yandex kinds the loader is kept, but showing uses request.
     */
    protected var handler: Any? = null

    /**
     * Used for kinds 0 and 1; only rewarded video, type 1, turns off isShowWithoutNetwork.
     */
    constructor(bid: MBridgeIds, type: Int) : super(bid.unitId) {
        kind = type
        request = bid
        if (type == 1) isShowWithoutNetwork = false
    }

    /**
     * Used for the Yandex kinds 3 and 4. request stays null here and is filled only when a load
     * succeeds.
     */
    constructor(unitId: String, type: Int) : super(unitId) {
        kind = type
        isWaitForPayments = true
        isShowWithoutNetwork = false
    }

    /**
     * Vungle constructor; kind is always 2, and the string is kept in request for the load call in
     * requestAd.
     */
    constructor(unitId: String, request: String) : super(unitId) {
        kind = 2
        this.request = request
        isWaitForPayments = true
    }

    /**
     * Kinds 0 to 2 need the handler, while the Yandex kinds need the loaded ad in request, so a
     * Yandex ad whose load has not finished is not cached.
     */
    override fun isAdCached(): Boolean {
        return when (kind) {
            0, 1, 2 -> super.isAdCached() && handler != null
            else -> super.isAdCached() && request != null
        }
    }

    /**
     * Kind 2 has no branch here and does nothing, since requestAd loads it directly.
     */
    override fun onRequestMainThread() {
        when (kind) {
            0 -> {
                val ids = request as MBridgeIds
                val ad = MBBidNewInterstitialHandler(context, ids.placementId, ids.unitId)
                ad.setInterstitialVideoListener(this)
                ad.loadFromBid(ids.bidToken)
                handler = ad
            }
            1 -> {
                val ids = request as MBridgeIds
                val ad = MBBidRewardVideoHandler(context, ids.placementId, ids.unitId)
                ad.setRewardVideoListener(this)
                ad.loadFromBid(ids.bidToken)
                handler = ad
            }
            // Both Yandex branches build the request from placementId through YandexAdUtils and
            // keep only the loader; the loaded ad arrives later in onAdLoaded.
            3 -> {
                val ad = InterstitialAdLoader(context)
                ad.setAdLoadListener(this)
                ad.loadAd(YandexAdUtils.createRequestConfiguration(placementId))
                handler = ad
            }
            4 -> {
                val ad = RewardedAdLoader(context)
                ad.setAdLoadListener(this)
                ad.loadAd(YandexAdUtils.createRequestConfiguration(placementId))
                handler = ad
            }
        }
    }

    override fun requestAd() {
        when (kind) {
            2 -> {
                // The Vungle ad is built with the application context and loaded right here
                // instead of through requestMainThread.
                val ad = c1_2(context.applicationContext, placementId)
                ad.setAdListener(this)
                ad.load(request as String)
                handler = ad
            }
            else -> requestMainThread()
        }
    }

    override fun showAd(activity: Activity) {
        when (kind) {
            0 -> {
                // A Mintegral ad is shown only when the handler exists and reports its bid ready;
                // the rewarded branch below follows the same rule.
                val ad = handler as MBBidNewInterstitialHandler?
                if (ad != null && ad.isBidReady) {
                    ad.showFromBid()
                } else {
                    onAdNotReadyToShow()
                }
            }
            1 -> {
                val ad = handler as MBBidRewardVideoHandler?
                if (ad != null && ad.isBidReady) {
                    ad.showFromBid()
                } else {
                    onAdNotReadyToShow()
                }
            }
            2 -> {
                val ad = handler as s0_2?
                if (ad != null) {
                    ad.play(activity)
                } else {
                    onAdNotReadyToShow()
                }
            }
            3 -> {
                // The event listener is attached only here, at show time, so Yandex show,
                // impression and dismiss callbacks reach this object only after showAd.
                val ad = request as InterstitialAd?
                if (ad != null) {
                    ad.setAdEventListener(this)
                    ad.show(activity)
                } else {
                    onAdNotReadyToShow()
                }
            }
            else -> {
                val ad = request as RewardedAd?
                if (ad != null) {
                    ad.setAdEventListener(this)
                    ad.show(activity)
                } else {
                    onAdNotReadyToShow()
                }
            }
        }
    }

    // Mintegral listeners
    override fun onAdCloseWithNIReward(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
    }

    /**
     * A Mintegral show failure is wrapped in an Exception carrying the SDK message, which may be
     * null.
     */
    override fun onShowFail(ids: MBridgeIds?, message: String?) {
        onAdFailedToShow(Exception(message))
    }

    override fun onAdShow(ids: MBridgeIds?) {
        onAdShown()
    }

    /**
     * Interstitials just close. For the other kind, onAdCompleted is reported before closing, and
     * only when rewardInfo marks the view complete; a null rewardInfo counts as incomplete.
     */
    override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
        when (kind) {
            0 -> onAdClosed()
            else -> {
                if (rewardInfo?.isCompleteView == true) {
                    onAdCompleted()
                }
                onAdClosed()
            }
        }
    }

    /**
     * Load success for rewarded video, kind 1. The interstitial counterpart is
     * onResourceLoadSuccess, while onLoadSuccess is ignored.
     */
    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        val ad = handler as MBBidRewardVideoHandler?
        creativeIdentifier = ad?.creativeIdWithUnitId
        onAdLoaded()
    }

    /**
     * Same pair handling as the interstitial failure below: the parsed pair's second element is
     * passed first.
     */
    override fun onVideoLoadFail(ids: MBridgeIds?, message: String?) {
        val errInfo = AdErrors.parseError(message)
        onAdFailedToLoad(errInfo.second, errInfo.first)
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
    }

    override fun onLoadSuccess(ids: MBridgeIds?) {
    }

    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        val ad = handler as MBBidNewInterstitialHandler?
        creativeIdentifier = ad?.creativeIdWithUnitId
        onAdLoaded()
    }

    override fun onResourceLoadFail(ids: MBridgeIds?, message: String?) {
        val errInfo = AdErrors.parseError(message)
        onAdFailedToLoad(errInfo.second, errInfo.first)
    }

    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
    }

    /**
     * Yandex dismiss, for both interstitial and rewarded, ends in onAdClosed.
     */
    override fun onAdDismissed() {
        onAdClosed()
    }

    // Vungle listener
    override fun onAdLoaded(baseAd: BaseAd) {
        creativeIdentifier = baseAd.creativeId
        onAdLoaded()
    }

    /**
     * Codes 307, 10015 and 10038 are reported as a plain Error carrying only the message; any
     * other code passes the VungleError itself.
     */
    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        val code = adError.code
        if (code == 307 || code == 10015 || code == 10038) {
            onAdFailedToShow(Error(adError.errorMessage))
        } else {
            onAdFailedToShow(adError)
        }
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
    }

    /**
     * A Vungle start counts as shown and its end as closed.
     */
    override fun onAdStart(baseAd: BaseAd) {
        onAdShown()
    }

    override fun onAdEnd(baseAd: BaseAd) {
        onAdClosed()
    }

    override fun onAdImpression(baseAd: BaseAd) {
        onAdRevenuePaid()
    }

    /**
     * Yandex show failures arrive as AdError and are converted to an Exception holding the error
     * description.
     */
    override fun onAdFailedToShow(adError: AdError) {
        onAdFailedToShow(Exception(adError.description))
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        AdErrors.handleLoadError(this, adError)
    }

    override fun onAdClicked(baseAd: BaseAd) {
        onAdClicked()
    }

    /**
     * Every branch calls the base disposeAd first and clears handler. The Mintegral kinds also
     * detach their listener, and the Yandex kinds clear the loaded ad in request so isAdCached
     * turns false.
     */
    override fun disposeAd() {
        when (kind) {
            0 -> {
                super.disposeAd()
                (handler as MBBidNewInterstitialHandler?)?.setInterstitialVideoListener(null)
                handler = null
            }
            1 -> {
                super.disposeAd()
                (handler as MBBidRewardVideoHandler?)?.setRewardVideoListener(null)
                handler = null
            }
            2 -> {
                super.disposeAd()
                handler = null
            }
            3 -> {
                super.disposeAd()
                request = null
                handler = null
            }
            else -> {
                super.disposeAd()
                request = null
                handler = null
            }
        }
    }

    // Yandex listeners
    override fun onRewarded(reward: Reward) {
        // Yandex reward is reported as completion, separately from closing, which comes through
        // onAdDismissed.
        onAdCompleted()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        YandexAdUtils.handleLoadError(this, error)
    }

    /**
     * Storing the ad in request is what lets isAdCached and showAd find it for kind 3; the
     * rewarded overload below does the same for kind 4.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        request = interstitialAd
        onAdLoaded()
    }

    override fun onAdLoaded(rewarded: RewardedAd) {
        request = rewarded
        onAdLoaded()
    }

    /**
     * Yandex impressions go through YandexAdUtils.handleImpression, unlike Vungle impressions,
     * which call onAdRevenuePaid directly.
     */
    override fun onAdImpression(impressionData: ImpressionData?) {
        YandexAdUtils.handleImpression(this, impressionData)
    }
}
