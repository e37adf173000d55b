/*
 * Copies the text, rating and icon assets of a loaded Vungle NativeAd into the shared native
 * content fields and supplies the ad-choices and media views for the container. bindView registers
 * the container's views with the NativeAd for interaction, and destroy unregisters them and drops
 * the ad, after which bindView throws.
 */
package com.velvovik.adapters.vungle

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.NativeAdContent
import com.velvovik.internal.impl.NativeAdContainer
import com.vungle.ads.NativeAd
import kotlin.math.roundToInt
import nativemedia.NativeMediaView

internal class VungleNativeAdContent(
    nativeAd: NativeAd
) : NativeAdContent() {

    var nativeAd: NativeAd? = nativeAd


    init {
        // ifEmpty { null } turns empty strings into absent fields, and the icon string is parsed
        // as a Uri only when it is non-empty.
        title = nativeAd.adTitle.ifEmpty { null }
        body = nativeAd.adBodyText.ifEmpty { null }
        callToAction = nativeAd.adCallToActionText.ifEmpty { null }
        rating = nativeAd.adStarRating
        advertiser = nativeAd.adSponsoredText.ifEmpty { null }
        iconUri = nativeAd.appIcon.ifEmpty { null }?.let(Uri::parse)
        mediaContentHeight = 0
    }


    override fun destroy() {
        nativeAd?.unregisterView()
        nativeAd = null
    }

    override fun createAdChoicesView(context: Context): View {
        // A 20 dp square, which is 60 by 60 pixels at density 3.
        val size = (context.resources.displayMetrics.density * 20f).roundToInt()
        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
        }
    }

    override fun createMediaView(context: Context): View? {
        return NativeMediaView(context)
    }

    override fun bindView(view: NativeAdContainer) {
        // Throws after destroy, and also when the ad reports that it cannot play.
        val nativeAd = nativeAd ?: throw UnsupportedOperationException()
        if (!nativeAd.canPlayAd()) throw IllegalStateException()

        // Reuses the NativeMediaView from createMediaView if the media slot holds it, otherwise
        // uses a new one outside the layout.
        val mediaView = view.mediaView?.getChildAt(0) as? NativeMediaView
            ?: NativeMediaView(view.context)

        val clickable = view.clickableViews
        clickable.add(mediaView)

        // The ad-choices FrameLayout goes first, and the whole container is used when that slot
        // has none.
        nativeAd.registerViewForInteraction(
            view.adChoicesView?.getChildAt(0) as? FrameLayout ?: view,
            mediaView,
            view.iconView,
            clickable
        )
    }

}
