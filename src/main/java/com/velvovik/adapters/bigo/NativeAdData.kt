/*
 * Adapts a Bigo NativeAd to the mediation NativeAdContent. The constructor copies text and flags
 * from the ad, the create methods supply Bigo's own media and ad-options views, and bindView tags
 * the container's asset views and registers them with the SDK. The ad is held until destroy, after
 * which bindView throws.
 */
package com.velvovik.adapters.bigo

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import com.velvovik.mediation.NativeAdContent
import com.velvovik.internal.impl.NativeAdContainer
import kotlin.math.roundToInt
import sg.bigo.ads.api.AdOptionsView
import sg.bigo.ads.api.MediaView
import sg.bigo.ads.api.NativeAd

internal class NativeAdData(
    nativeAd: NativeAd
) : NativeAdContent() {

    private var nativeAd: NativeAd? = nativeAd

    init {
        title = nativeAd.title
        body = nativeAd.description
        callToAction = nativeAd.callToAction
        // Non-empty warning text is used first; an empty warning falls back to the advertiser, and
        // an empty advertiser to null.
        advertiser = nativeAd.warning.ifEmpty { nativeAd.advertiser.ifEmpty { null } }
        hasVideo = nativeAd.creativeType == NativeAd.CreativeType.VIDEO
        if (nativeAd.hasIcon()) {
            // placeholder, the SDK draws the actual icon into the icon view
            iconDrawable = ColorDrawable(0)
        }
        adChoicesPlacement = 0
    }

    override fun createMediaView(context: Context): View {
        return MediaView(context)
    }

    override fun createAdChoicesView(context: Context): View {
        // A 20 dp square: at density 2.0 this is 40 by 40 pixels.
        val positionSize = (20 * context.resources.displayMetrics.density).roundToInt()
        return AdOptionsView(context).apply {
            layoutParams = FrameLayout.LayoutParams(positionSize, positionSize)
        }
    }

    override fun bindView(view: NativeAdContainer) {
        val nativeAd = nativeAd ?: throw UnsupportedOperationException()
        // An expired ad is refused before any view is tagged.
        if (nativeAd.isExpired) throw IllegalStateException()
        // Bigo matches asset views by these tag values
        view.headlineView?.tag = 2
        view.bodyView?.tag = 6
        view.callToActionView?.tag = 7
        // Tag 8 when the warning text is present, else 10, matching the choice init made for
        // advertiser.
        view.advertiserView?.tag = if (nativeAd.warning.isEmpty()) 10
        else 8

        // The SDK views sit as the first child of each container; a child of another type is
        // passed as null.
        val mediaView = view.mediaView?.getChildAt(0) as? MediaView
        val adchoiceView = view.adChoicesView?.getChildAt(0) as? AdOptionsView
        nativeAd.registerViewForInteraction(
            view,
            mediaView,
            view.iconView,
            adchoiceView,
            view.clickableViews
        )
    }

    override fun destroy() {
        // Clearing the field makes a second destroy call do nothing.
        nativeAd?.destroy()
        nativeAd = null
    }
}
