/*
 * Adapts a loaded Pangle native ad to the NativeAdContent model. The constructor copies the text,
 * icon and media type from the ad's data once. The media view and ad-choices view are fetched from
 * the live ad on each request. bindView registers the container's views with Pangle, using the
 * owning PangleNativeAd as the listener. destroy only drops the ad reference, after which the view
 * lookups return null and bindView throws.
 */
package com.velvovik.adapters.pangle

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.velvovik.mediation.NativeAdContent
import com.velvovik.internal.impl.NativeAdContainer
import layout.TextLayoutUtils

import java.util.ArrayList

class PangleNativeAdData(
    nativeAd: PAGNativeAd,
    listener: PangleNativeAd,
) : NativeAdContent() {

    var nativeAd: PAGNativeAd? = nativeAd
    /**
     * The owning agent receives Pangle's interaction callbacks for the views registered in
     * bindView.
     */
    val interactionListener: PAGNativeAdInteractionListener = listener

    init {
        val ad = nativeAd.nativeAdData
        title = ad.title
        body = ad.description
        callToAction = ad.buttonText
        // iconUri stays null when either the icon or its image URL is missing.
        iconUri = ad.icon?.let { icon ->
            icon.imageUrl?.let { Uri.parse(it) }
        }
        closeButton = null
        // Only the video media type sets hasVideo, and the constructor records the duration as 0.
        hasVideo = ad.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo
        videoDuration = 0
        ad.mediaView
    }

    override fun destroy() {
        nativeAd = null
    }

    override fun createMediaView(context: Context): View? {
        return nativeAd?.nativeAdData?.mediaView
    }

    override fun createAdChoicesView(context: Context): View? {
        // The logo is sized 25 by 15 density-independent pixels, so at density 2.0 the values 50
        // and 30 are passed to roundToInt.
        return nativeAd?.nativeAdData?.adLogoView?.also {
            val density = context.resources.displayMetrics.density
            it.layoutParams = FrameLayout.LayoutParams(
                TextLayoutUtils.roundToInt(25 * density),
                TextLayoutUtils.roundToInt(density * 15)
            )
        }
    }

    override fun bindView(view: NativeAdContainer) {
        // After destroy() the ad is gone and binding throws UnsupportedOperationException.
        val ad = nativeAd ?: throw UnsupportedOperationException()

        val clickable = view.clickableViews
        // The media view's first child, when present, joins the container's clickable views.
        view.mediaView?.getChildAt(0)?.let { clickable.add(it) }

        val creative = ArrayList<View>()
        // The call-to-action view is the only creative view, and no third view list is passed to
        // registerViewForInteraction.
        view.callToActionView?.let { creative.add(it) }

        ad.registerViewForInteraction(
            view, view.clickableViews, creative, null, interactionListener
        )
    }
}
