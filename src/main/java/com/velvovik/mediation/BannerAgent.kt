/*
 * Base for banner adapters that adds a view, size selection and layout parameters to AdAgent. Its
 * requestAd posts onRequestMainThread to the main thread, and initManager adopts the manager's ad
 * size when one is set, which also fixes sizeId. A load counts as cached only once view is
 * non-null. showAd, onAdShown and onAdClosed do nothing here, and destroying detaches the view
 * from its parent.
 */
package com.velvovik.mediation

import ads.preview.AdViewSize
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import com.velvovik.internal.mediation.MediationManager
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("LeakingThis")
abstract class BannerAgent(placementId: String) : AdAgent(placementId) {

    abstract val view: View?

    @UiThread
    open fun create() {
    }

    internal var refreshPaused = AtomicBoolean(false)

    var sizeId: Int = -1

    init {
        isShowWithoutNetwork = true
    }

    /**
     * The setter records in sizeId which of the three standard sizes findFittingSize picks, or -1
     * when none matches; createLayoutParams reads it.
     */
    var size: AdViewSize = AdViewSize.BANNER
        set(value) {
            field = value
            val found = value.findFittingSize()
            sizeId = when (found) {
                AdViewSize.BANNER -> 0
                AdViewSize.LEADERBOARD -> 1
                AdViewSize.MEDIUM_RECTANGLE -> 2
                else -> -1
            }
        }

    /**
     * Always reads true; assignments are ignored.
     */
    var refreshable: Boolean
        get() = true
        set(_) {}

    /**
     * Heights above 250 dp are capped at 250 dp converted to pixels with rounding. At density 2.0
     * that gives (500 + 0.5).toInt() = 500.
     */
    fun createAdaptiveLayout(): ViewGroup.LayoutParams {
        val ctx = context
        val width = size.toWidthPx(ctx)
        val height = if (size.height > 250) {
            ctx.resources.displayMetrics.let { (250 * it.density + 0.5f).toInt() }
        } else size.toHeightPx(ctx)
        return ViewGroup.LayoutParams(width, height)
    }

    /**
     * Uses the fitted standard size when sizeId names one, and the raw size otherwise.
     */
    fun createLayoutParams(): ViewGroup.LayoutParams {
        val ctx = context
        val size = when (sizeId) {
            0 -> AdViewSize.BANNER
            1 -> AdViewSize.LEADERBOARD
            2 -> AdViewSize.MEDIUM_RECTANGLE
            else -> size
        }
        return ViewGroup.LayoutParams(size.toWidthPx(ctx), size.toHeightPx(ctx))
    }

    fun createWrapContentParams(): ViewGroup.LayoutParams {
        return createLayoutParams()
    }

    fun setRefreshTimerPause(paused: Boolean) {
        refreshPaused.set(paused)
    }

    @UiThread
    open fun resume() {
    }

    @UiThread
    open fun pause() {
    }

    fun showFailed(error: String) {
        // A show failure is reported as a load failure with penalty -1, so it runs on the
        // background executor.
        onAdFailedToLoad(error, 0, -1)
    }

    open fun impressionComplete() {
    }

    /**
     * Final, so subclasses cannot skip adopting the manager's size.
     */
    final override fun initManager(manager: MediationManager, price: Double, netInfo: NetworkConfig) {
        super.initManager(manager, price, netInfo)
        val size = manager.adSize

        if (size != null) {
            this.size = size
        }
    }

    @Throws(JSONException::class)
    override fun requestAd() = requestMainThread()

    override fun showAd(activity: Activity) {
    }

    override fun onAdShown() {
    }

    override fun onAdClosed() {
    }

    /**
     * This extra view check is why onRequestSuccess can turn a banner's load into a failure.
     */
    override fun isAdCached(): Boolean {
        return super.isAdCached() && view != null
    }

    /**
     * This base implementation only detaches the view from its parent; any other non-View target
     * is ignored.
     */
    override fun onDestroyMainThread(target: Any) {
        if (target is View) {
            (target.parent as? ViewGroup)?.run {
                removeView(target)
                log("View removed from parent on Destroy")
            }
        }
    }
}
