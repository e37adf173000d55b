package com.velvovik.adapters.yandex

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.mediation.NativeAdContent
import com.velvovik.sdk.nativead.NativeAdLayout
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import mathutils.MathUtils

internal class YandexNativeAdData(
    nativeAd: NativeAd,
    context: Context
) : NativeAdContent() {

    var nativeAd: NativeAd? = nativeAd


    init {
        val assets = nativeAd.adAssets

        headline = assets.title
        advertiser = assets.sponsored
        store = assets.domain
        adLabel = assets.age
        callToAction = assets.callToAction
        price = assets.price
        // A warning text, when present, takes the body slot in place of the body.
        body = assets.warning ?: assets.body

        assets.icon?.let {
            icon = context.resources.let { resources ->
                BitmapDrawable(resources, it.bitmap)
            }
        }

        assets.image?.let {
            mediaImage = context.resources.let { resources ->
                BitmapDrawable(resources, it.bitmap)
            }
        }

        assets.media?.apply {
            isVideo = true
            this@YandexNativeAdData.aspectRatio = aspectRatio
            // Video height is based on a width of 300; an aspect ratio of 1.5 gives 200.
            mediaContentHeight = MathUtils.roundToInt(300f / this@YandexNativeAdData.aspectRatio)
        } ?: run {
            mediaContentHeight = 0
            isVideo = false
            mediaImage?.let {
                // For an image, the ratio comes from the bitmap, e.g. 1200x628 gives about 1.91; a
                // zero height gives infinity.
                aspectRatio = it.intrinsicWidth.toFloat() / it.intrinsicHeight
            }
        }

        starRating = assets.rating?.toDouble()
        reviewCount = assets.reviewCount
    }

    override fun destroy() {
        nativeAd?.setNativeAdEventListener(null)
        nativeAd = null
    }

    override fun createAdChoicesContentView(context: Context): View? {
        // A feedback view is only offered when the ad has feedback; its size is 15x20 dp.
        nativeAd?.adAssets?.let { assets ->
            if (!assets.isFeedbackAvailable) return null

            return ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                val density = context.resources.displayMetrics.density
                layoutParams = FrameLayout.LayoutParams(
                    MathUtils.roundToInt(15f * density),
                    MathUtils.roundToInt(density * 20f)
                )
            }
        }
        return null
    }

    override fun createMediaContentView(context: Context): View? {
        // Without a video or an image there is no media slot.
        if (!isVideo && mediaImage == null) return null
        return MediaView(context)
    }

    @Throws(NativeAdException::class)
    override fun registerView(
        view: NativeAdLayout
    ) {
        // Throws once destroy has cleared the ad.
        val nativeAd = nativeAd ?: throw UnsupportedOperationException()
        // A wrapper NativeAdView is attached to the layout, and all bindings refer to it.
        val nativeAdView = NativeAdView(view.context)
        view.attachAdView(nativeAdView)

        val binder = NativeAdViewBinder.Builder(nativeAdView)
            .setIconView(view.iconView)
            .setTitleView(view.headlineView)
            .setDomainView(view.storeView)
            .setCallToActionView(view.callToActionView)
            .setPriceView(view.priceView)
            .setSponsoredView(view.advertiserView)
            .setAgeView(view.getAdLabelView())
        // Only views of the SDK's own types, made in the create methods, are bound; other views
        // are left unbound.
        view.getMediaView()?.getChildAt(0)?.let {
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
        binder.setReviewCountView(view.getReviewCountView())

        nativeAd.bindNativeAd(binder.build())
        nativeAdView.visibility = View.VISIBLE
    }

}
