/*
 * Wraps an InMobi banner in a FrameLayout that the mediation layer reads through view. The banner
 * is created lazily by either preload or onRequestMainThread, and both share one listener that
 * carries the optional bid agent. With a bid agent, a request loads what preload fetched;
 * otherwise it does a plain load. createBanner replaces any earlier banner and container, and
 * disposeAd destroys the banner and drops both references.
 */
package com.velvovik.adapters.inmobi

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.velvovik.mediation.BannerAgent
import com.inmobi.ads.InMobiBanner

@SuppressLint("MissingPermission")
internal class InMobiBannerAgent(
    private val placement: Long,
    bidAgent: InMobiBidAgent?
) : BannerAgent(placement.toString()), InMobiAgent {

    private var layout: FrameLayout? = null
    private var banner: InMobiBanner? = null
    private val listener = InMobiBannerListener(this, bidAgent)

    override fun preload(context: Context, bidAgent: InMobiBidAgent?) {
        // Reuses the current banner if one exists, so a preload followed by a request works on the
        // same InMobi instance.
        val ad = banner ?: createBanner(context.applicationContext)
        ad.preloadManager.preload()
    }

    override fun onRequestMainThread() {
        // Same lazy creation as preload, so a request with no earlier preload still has a banner
        // to load.
        val ad = banner ?: createBanner(context.applicationContext)

        // Bidding loads the ad that was preloaded for the bid
        if (listener.bidAgent != null)
            ad.preloadManager.load()
        else ad.load()
    }

    override val view: View?
        get() = layout

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(banner)
        layout = null
        banner = null
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        // Only InMobiBanner targets are destroyed here; any other target just goes through the
        // base handling.
        if (target is InMobiBanner) target.destroy()
    }

    fun createBanner(context: Context): InMobiBanner {
        try {
            // The old banner is destroyed first and any failure is only logged, so a broken
            // teardown cannot stop the new banner from being built.
            banner?.destroy()
        } catch (e: Throwable) {
            warning("Destroy error: $e")
        }
        val type = InMobiBanner.AnimationType.ANIMATION_OFF
        val ad = InMobiBanner(context, placement)
        ad.setExtras(privacySettings.privacyExtras())
        // With auto refresh off, the banner changes only when this agent requests it.
        ad.setEnableAutoRefresh(false)
        ad.setAnimationType(type)
        ad.setListener(listener)
        val params = createLayoutParams()
        // The banner gets its own params copied from the container's width and height, while the
        // container keeps the original params object.
        ad.layoutParams = FrameLayout.LayoutParams(params.width, params.height)
        layout = FrameLayout(context.applicationContext).apply {
            layoutParams = params
            addView(ad)
        }
        banner = ad
        return ad
    }
}
