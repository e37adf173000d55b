package com.velvovik.mediation

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import ads.preview.AdViewSize
import render.CollectionUtils
import common.Utils
import com.velvovik.internal.impl.NativeAdContainer
import com.velvovik.sdk.base.SdkExecutor
import com.velvovik.sdk.nativead.NativeAdResult
import com.yandex.mobile.ads.nativeads.NativeAdException
import java.lang.ref.WeakReference

abstract class NativeAdContent : NativeAdResult() {

    var title: String? = null
    var body: String? = null
    var callToAction: String? = null

    var iconDrawable: Drawable? = null
    var iconUri: Uri? = null

    var mainDrawable: Drawable? = null
    var mainUri: Uri? = null

    var rating: Double? = null
    var advertiser: String? = null
    var store: String? = null
    var price: String? = null

    var hasVideo = false
    var domain: String? = null
    /**
     * 16:9 by default, since 16 / 9 = 1.7777778.
     */
    var aspectRatio = 1.7777778f

    var adLabel: String = "Ad"
    var iconSize: Int = 120
    var reviewCount: String? = null
    /** The media view's height in dp; 0 lets the view size itself. */
    var mediaContentHeight = 0
    /** The corner of the ad choices view: 0 top left. */
    var adChoicesPlacement = 0
    var closeButton: View? = null
    var videoDuration = 0

    /** The container that render bound this content into. */
    var adView: NativeAdContainer? = null
        private set

    /**
     * The layout the SDK puts the asset views into, a column by default.
     */
    open fun createAdView(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    open fun createAdChoicesView(context: Context): View? = null

    open fun createMediaView(context: Context): View? {
        // A drawable wins over a URI. With neither set, there is no media view.
        return mainDrawable?.let {
            ImageView(context).apply {
                setImageDrawable(it)
            }
        } ?: mainUri?.let {
            ImageView(context).apply {
                Utils.loadImage(it, this)
            }
        }
    }

    @Throws(NativeAdException::class)
    abstract fun bindView(container: NativeAdContainer)

    /**
     * Binds this content into a new container of the size, kept as adView; it throws when binding
     * fails.
     */
    fun render(context: Context, size: AdViewSize) {
        // The container is built from the application context, not the agent's context.
        val parent = NativeAdContainer(context.applicationContext)
        CollectionUtils.bindNativeAd(parent, this, size)
        // The container keeps only a weak reference to this content.
        parent.pendingAd = WeakReference(this)
        adView = parent
    }

    fun createContainer(agent: AdAgent, size: AdViewSize): NativeAdContainer? {
        return try {
            render(agent.context, size)
            // Loaded is reported only after binding succeeds, from the main thread once the caller
            // has made the container the agent's view, which its cache check needs.
            SdkExecutor.postOnMain { agent.onAdLoaded() }
            adView
        } catch (e: Throwable) {
            // On any failure, the agent gets a load failure with count 0, the content is
            // destroyed, and null is returned. Errors from destroy are only logged.
            agent.onAdFailedToLoad(e.message, 0)
            try {
                destroy()
            } catch (e: Throwable) {
                agent.warning("Destroy Native content failed: $e")
            }
            null
        }
    }
}
