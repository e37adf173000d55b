/*
 * Converts the assets of a loaded Yandex NativeAd into the shared native content fields. These
 * include drawables built from the icon and image bitmaps and a media height derived from the
 * aspect ratio. createAdChoicesView and createMediaView return views only when there is something
 * to show in them. bindView wraps the container's content in a NativeAdView, binds each slot
 * through a NativeAdViewBinder and passes the result to the ad. destroy detaches the event
 * listener and drops the ad, after which bindView throws.
 */
package com.velvovik.adapters.yandex

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.mediation.NativeAdContent
import com.velvovik.internal.impl.NativeAdContainer
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import kotlin.math.roundToInt

internal class YandexNativeAdData(
    nativeAd: NativeAd,
    context: Context
) : NativeAdContent() {

    var nativeAd: NativeAd? = nativeAd


    init {
        val assets = nativeAd.adAssets

        title = assets.title
        advertiser = assets.sponsored
        store = assets.domain
        adLabel = assets.age
        callToAction = assets.callToAction
        price = assets.price
        // A warning, when there is one, takes the body slot in place of the body text.
        body = assets.warning ?: assets.body

        assets.icon?.let {
            iconDrawable = context.resources.let { resources ->
                BitmapDrawable(resources, it.bitmap)
            }
        }

        assets.image?.let {
            mainDrawable = context.resources.let { resources ->
                BitmapDrawable(resources, it.bitmap)
            }
        }

        // apply returns its non-null receiver, so the run branch executes only when there is no
        // media asset. Inside apply, the unqualified aspectRatio is the media's. Example: a ratio
        // of 1.5 gives a height of 300 / 1.5 = 200.
        assets.media?.apply {
            hasVideo = true
            this@YandexNativeAdData.aspectRatio = aspectRatio
            mediaContentHeight = (300f / this@YandexNativeAdData.aspectRatio).roundToInt()
        } ?: run {
            mediaContentHeight = 0
            hasVideo = false
            mainDrawable?.let {
                // Without media the ratio comes from the image size, so 1200 by 600 gives 2.0.
                // Without an image the ratio is left unchanged.
                aspectRatio = it.intrinsicWidth.toFloat() / it.intrinsicHeight
            }
        }

        rating = assets.rating?.toDouble()
        reviewCount = assets.reviewCount
    }

    override fun destroy() {
        nativeAd?.setNativeAdEventListener(null)
        nativeAd = null
    }

    override fun createAdChoicesView(context: Context): View? {
        // Returns null after destroy, or when feedback is unavailable.
        nativeAd?.adAssets?.let { assets ->
            if (!assets.isFeedbackAvailable) return null

            // A 15 by 20 dp view, which is 30 by 40 pixels at density 2.
            return ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                val density = context.resources.displayMetrics.density
                layoutParams = FrameLayout.LayoutParams(
                    (15f * density).roundToInt(),
                    (density * 20f).roundToInt()
                )
            }
        }
        return null
    }

    override fun createMediaView(context: Context): View? {
        // No media view is returned when there is neither video nor a main image.
        if (!hasVideo && mainDrawable == null) return null
        return MediaView(context)
    }

    @Throws(NativeAdException::class)
    override fun bindView(
        view: NativeAdContainer
    ) {
        val nativeAd = nativeAd ?: throw UnsupportedOperationException()
        val nativeAdView = NativeAdView(view.context)
        // The container's content is moved into nativeAdView before the binder refers to it.
        view.attachContentTo(nativeAdView)

        val binder = NativeAdViewBinder.Builder(nativeAdView)
            .setIconView(view.iconView)
            .setTitleView(view.headlineView)
            .setDomainView(view.storeView)
            .setCallToActionView(view.callToActionView)
            .setPriceView(view.priceView)
            .setSponsoredView(view.advertiserView)
            .setAgeView(view.adLabelView)
        // The media and feedback views are bound only when the first child of their slot has the
        // expected type.
        view.mediaView?.getChildAt(0)?.let {
            if (it is MediaView) {
                binder.setMediaView(it)
            }
        }
        view.adChoicesView?.getChildAt(0)?.let {
            if (it is ImageView) {
                binder.setFeedbackView(it)
            }
        }
        (view.bodyView)?.let { bodyView ->
            // The body slot shows the warning text when the ad has one
            if (bodyView.text == nativeAd.adAssets.warning) {
                binder.setWarningView(bodyView)
            } else {
                binder.setBodyView(bodyView)
            }
        }
        binder.setReviewCountView(view.reviewCountView)

        // If this throws NativeAdException, the view is not made visible.
        nativeAd.bindNativeAd(binder.build())
        nativeAdView.visibility = View.VISIBLE
    }

}
