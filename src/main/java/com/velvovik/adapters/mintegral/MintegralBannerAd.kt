/*
 * Loads and serves one banner through either the Mintegral bid SDK or the Vungle SDK, with kind
 * set by whichever constructor runs. A request goes through requestAd to onRequestMainThread,
 * which builds the network's ad object and keeps it in adHandle. The network then answers through
 * the listener overrides, which fill creativeIdentifier and report to the BannerAgent callbacks.
 * sizeOrView is shared by both branches: the Mintegral branch keeps its BannerSize there for its
 * whole life, while the Vungle branch starts with null and stores the loaded BannerView there.
 * disposeAd tears the ad down through destroyMainThread and drops the references.
 */
package com.velvovik.adapters.mintegral

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.BannerAgent
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import com.vungle.ads.BannerAd
import com.vungle.ads.BannerView
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.b0_2
import com.vungle.ads.p0_2
import utils.AdErrors
import java.io.Serializable

/**
 * Serves either a Mintegral bid banner or a Vungle banner. kind is fixed by the constructor and
 * picks the branch in every method.
 */
class MintegralBannerAd : BannerAgent, BannerAdListener, p0_2 {

    private var adHandle: Any? = null
    private var sizeOrView: Any? = null

    // 0: Mintegral banner, 1: Vungle banner
    private val kind: Int
    /**
     * MBridgeIds carrying placement, unit and bid token for kind 0, or the string handed to the
     * Vungle load call for kind 1.
     */
    private val request: Serializable

    constructor(ids: MBridgeIds, size: BannerSize) : super(ids.unitId) {
        kind = 0
        request = ids
        sizeOrView = size
        isWaitForPayments = true
    }

    constructor(id: String, request: String) : super(id) {
        kind = 1
        this.request = request
        isWaitForPayments = true
    }

    /**
     * For kind 0 the view exists as soon as the request starts, hidden with GONE. For kind 1 it is
     * null until the Vungle load succeeds, and null again after disposeAd.
     */
    override val view: View?
        get() = when (kind) {
            0 -> adHandle as MBBannerView?
            else -> sizeOrView as BannerView?
        }

    override fun isAdCached(): Boolean {
        return when (kind) {
            // The Vungle branch also needs the BannerAd object, so an ad that was never requested
            // or was already disposed is not cached, whatever the base class reports.
            1 -> adHandle != null && super.isAdCached()
            else -> super.isAdCached()
        }
    }

    override fun onRequestMainThread() {
        when (kind) {
            0 -> {
                val context = context
                val ad = MBBannerView(context)
                ad.visibility = View.GONE
                val request = request as MBridgeIds
                ad.init(sizeOrView as BannerSize, request.placementId, request.unitId)
                ad.setRefreshTime(0)
                ad.setAllowShowCloseBtn(false)
                ad.setBannerAdListener(this)
                // Converts the banner size from dp to pixels. For example, 320 by 50 at density
                // 2.0 gives 640 by 100.
                val scale = context.resources.displayMetrics.density
                val size = sizeOrView as BannerSize
                ad.layoutParams = ViewGroup.LayoutParams(
                    (size.width * scale).toInt(),
                    (size.height * scale).toInt()
                )
                // Stored before loadFromBid so that onLoadSuccessed can read the creative id from
                // it.
                adHandle = ad
                ad.loadFromBid(request.bidToken)
            }
            else -> {
                // sizeId 1 maps to leaderboard and 2 to MREC; any other value, including 0, maps
                // to the standard banner.
                val size = when (sizeId) {
                    1 -> b0_2.BANNER_LEADERBOARD
                    2 -> b0_2.VUNGLE_MREC
                    else -> b0_2.BANNER
                }
                val ad = BannerAd(context, placementId, size)
                ad.setAdListener(this)
                ad.load(request as String)
                adHandle = ad
            }
        }
    }

    override fun requestAd() {
        requestMainThread()
    }

    // Mintegral banner listener
    override fun onLoadSuccessed(ids: MBridgeIds?) {
        val ad = adHandle as MBBannerView?
        creativeIdentifier = ad?.creativeIdWithUnitId
        onAdLoaded()
    }

    /**
     * AdErrors.parseError returns a pair; its second element goes first into onAdFailedToLoad and
     * its first element goes second.
     */
    override fun onLoadFailed(ids: MBridgeIds?, err: String?) {
        val errInfo = AdErrors.parseError(err)
        onAdFailedToLoad(errInfo.second, errInfo.first)
    }

    /**
     * The refresh timer is paused while the banner's full-screen content is open, and
     * closeFullScreen resumes it.
     */
    override fun showFullScreen(ids: MBridgeIds?) {
        setRefreshTimerPause(true)
    }

    override fun onLeaveApp(ids: MBridgeIds?) {
    }

    override fun closeFullScreen(ids: MBridgeIds?) {
        setRefreshTimerPause(false)
    }

    override fun onCloseBanner(ids: MBridgeIds?) {
    }

    // Vungle banner listener
    override fun onAdLoaded(baseAd: BaseAd) {
        // If the BannerAd is gone or has no view, nothing is reported and sizeOrView stays as it
        // was.
        val banner = (adHandle as BannerAd?)?.getBannerView() ?: return
        banner.layoutParams = createLayoutParams()
        banner.gravity = Gravity.CENTER
        sizeOrView = banner
        creativeIdentifier = baseAd.creativeId
        onAdLoaded()
    }

    /**
     * A play failure is handled as a load failure through the same AdErrors path.
     */
    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        onAdFailedToLoad(baseAd, adError)
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        AdErrors.handleLoadError(this, adError)
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
    }

    override fun onAdStart(baseAd: BaseAd) {
    }

    override fun onAdEnd(baseAd: BaseAd) {
    }

    override fun onAdClicked(baseAd: BaseAd) {
        onAdClicked()
    }

    override fun onAdImpression(baseAd: BaseAd) {
        onAdRevenuePaid()
    }

    /**
     * Only the Mintegral branch calls the base implementation before releasing its view; the
     * Vungle branch only finishes the BannerAd.
     */
    override fun onDestroyMainThread(target: Any) {
        when (kind) {
            0 -> {
                super.onDestroyMainThread(target)
                if (target is MBBannerView) target.release()
            }
            else -> if (target is BannerAd) target.finishAd()
        }
    }

    /**
     * Both branches call the base disposeAd first, then pass the current handle to
     * destroyMainThread, which reaches onDestroyMainThread. Clearing adHandle makes isAdCached
     * false for kind 1, and clearing sizeOrView makes view return null.
     */
    override fun disposeAd() {
        when(kind) {
            0 -> {
                super.disposeAd()
                destroyMainThread(adHandle as MBBannerView?)
                adHandle = null
            }
            else -> {
                super.disposeAd()
                destroyMainThread(adHandle as BannerAd?)
                adHandle = null
                sizeOrView = null
            }
        }

    }
}
