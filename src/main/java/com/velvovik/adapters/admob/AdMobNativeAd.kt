/*
 * Wraps a Google NativeAd as NativeAdContent. The init block copies the ad's text, icon and
 * main-image assets into the base fields. bindView later maps a NativeAdContainer's views onto a
 * new NativeAdView that is registered with the ad. createAdChoicesView and createMediaView build
 * the platform views that bindView expects as the first children of the container's AdChoices and
 * media slots. destroy releases the ad and clears nativeAd.
 */
package com.velvovik.adapters.admob

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.mediation.NativeAdContent
import com.velvovik.internal.impl.NativeAdContainer
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.math.roundToInt

class AdMobNativeAd(
    ad: NativeAd
) : NativeAdContent() {

    /**
     * Set to null by destroy(); after that bindView throws and createMediaView falls back to
     * the base view.
     */
    var nativeAd: NativeAd? = ad

    init {
        title = ad.headline
        body = ad.body
        callToAction = ad.callToAction
        iconDrawable = ad.icon?.drawable
        iconUri = ad.icon?.uri
        rating = ad.starRating
        advertiser = ad.advertiser
        store = ad.store
        price = ad.price
        adLabel = "Ad"
        // When mediaContent is present, its own aspect ratio and video flag are used. Otherwise
        // the first image supplies the drawable and uri, and the ratio comes from the drawable's
        // size, e.g. 1200 by 628 gives about 1.91.
        val mediaContent = ad.mediaContent
        if (mediaContent != null) {
            aspectRatio = mediaContent.aspectRatio
            hasVideo = mediaContent.hasVideoContent()
            mainDrawable = mediaContent.mainImage
        } else {
            val image = ad.images?.firstOrNull()
            if (image != null) {
                mainDrawable = image.drawable
                mainUri = image.uri
            }
            mainDrawable?.let { drawable ->
                aspectRatio =
                    drawable.intrinsicWidth / drawable.intrinsicHeight.toFloat()
            }
        }
        // This is 120 only when the media content has video. It stays 0 when mediaContent is null,
        // because hasVideo is then never set here.
        mediaContentHeight = if (hasVideo) 120 else 0
    }

    override fun bindView(target: NativeAdContainer) {
        val source = nativeAd ?: throw UnsupportedOperationException()
        // Each call builds a new NativeAdView, so repeated binds do not reuse an earlier wrapper
        // view.
        val nativeAdView = NativeAdView(target.context)

        target.attachContentTo(nativeAdView)

        // Only the asset views the container provides are registered; absent ones leave that slot
        // of the NativeAdView unset.
        if (target.headlineView != null) {
            nativeAdView.headlineView = target.headlineView
        }
        if (target.bodyView != null) {
            nativeAdView.bodyView = target.bodyView
        }
        if (target.callToActionView != null) {
            nativeAdView.callToActionView = target.callToActionView
        }
        if (target.iconView != null) {
            nativeAdView.iconView = target.iconView
        }
        if (target.advertiserView != null) {
            nativeAdView.advertiserView = target.advertiserView
        }
        if (target.storeView != null) {
            nativeAdView.storeView = target.storeView
        }
        if (target.priceView != null) {
            nativeAdView.priceView = target.priceView
        }
        if (target.starRatingView != null) {
            nativeAdView.starRatingView = target.starRatingView
        }
        // The AdChoices and media containers must hold the platform view as their first child, as
        // built by createAdChoicesView and createMediaView. Any other child type is ignored.
        val adChoicesView = target.adChoicesView?.getChildAt(0)
        if (adChoicesView is AdChoicesView) {
            nativeAdView.adChoicesView = adChoicesView
        }
        // A MediaView is registered as the media view; a plain ImageView in that slot is
        // registered as the image view instead.
        target.mediaView?.getChildAt(0)?.let { mediaView ->
            if (mediaView is MediaView) {
                nativeAdView.mediaView = mediaView
            } else if (mediaView is ImageView) {
                nativeAdView.imageView = mediaView
            }
        }
        // setNativeAd comes last, after every asset view has been assigned, so the ad is
        // registered with the full set of views.
        nativeAdView.setNativeAd(source)
    }

    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun createAdChoicesView(context: Context): View {
        val view = AdChoicesView(context)
        // The view is a 20 dp square converted to pixels and rounded, e.g. density 2.75 gives 55
        // px.
        val sizePx = (context.resources.displayMetrics.density * 20f).roundToInt()
        view.layoutParams = FrameLayout.LayoutParams(sizePx, sizePx)
        return view
    }

    override fun createMediaView(context: Context): View? {
        // After destroy, nativeAd is null, so no MediaView is built and the base implementation is
        // used.
        val mediaContent = nativeAd?.mediaContent
        if (mediaContent != null) {
            val view = MediaView(context)
            view.setMediaContent(mediaContent)
            return view
        }
        return super.createMediaView(context)
    }
}
