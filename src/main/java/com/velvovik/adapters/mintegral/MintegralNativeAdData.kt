/*
 * Wraps one loaded Mintegral native campaign as NativeAdContent. The init block copies text,
 * images, rating and store data into the base fields, and the overrides supply views and click
 * tracking. bindView registers the container's clickable views with the bid handler,
 * createMediaView and createAdChoicesView build the SDK's views, and destroy undoes the
 * registration and releases the handler. After destroy, campaign and bidHandler are null, so
 * bindView throws and both view factories return null.
 */
package com.velvovik.adapters.mintegral

import android.content.Context
import android.net.Uri
import android.view.View
import com.velvovik.mediation.NativeAdContent
import com.velvovik.internal.impl.NativeAdContainer
import com.mbridge.msdk.foundation.entity.CampaignEx
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.widget.MBAdChoice

class MintegralNativeAdData internal constructor(
    ad: Campaign,
    adapterTrigger: MBBidNativeHandler?,
    private val mediaViewListener: MintegralNativeAd
) : NativeAdContent() {

    private var campaign: Campaign?
    private var mediaView: MBMediaView? = null
    private var bidHandler: MBBidNativeHandler?
    private var clickableViews: ArrayList<View>? = null

    init {
        bidHandler = adapterTrigger
        campaign = ad
        title = ad.appName
        body = ad.appDesc
        callToAction = ad.adCall
        rating = ad.rating
        val downloads = ad.numberRating
        // Integer division gives whole thousands or millions. For example, 2500 becomes 2K and
        // 3400000 becomes 3M, and anything under 1000 gives no count.
        reviewCount = when {
            downloads < 1000 -> null
            downloads < 1000000 -> "${downloads.div(1000)}K"
            else -> "${downloads.div(1000000)}M"
        }
        price = null
        iconDrawable = ad.iconDrawable
        val iconUrl = ad.iconUrl
        // Blank URLs and the literal text null are skipped, leaving iconUri unset. mainUri below
        // skips only null or empty URLs.
        if (iconUrl != null && iconUrl.trim().isNotEmpty() && iconUrl != "null") {
            iconUri = Uri.parse(ad.iconUrl)
        }
        mainDrawable = ad.bigDrawable
        if (!ad.imageUrl.isNullOrEmpty()) {
            mainUri = Uri.parse(ad.imageUrl)
        }
        // Campaigns other than CampaignEx are treated as having video
        this.hasVideo = ad !is CampaignEx ||
            ad.videoUrlEncode.let { it != null && it.trim().isNotEmpty() && it != "null" }
        if (ad.packageName?.isNotEmpty() == true) {
            store = "Google Play"
        }
        adChoicesPlacement = 0
    }

    @Throws(UnsupportedOperationException::class)
    override fun bindView(view: NativeAdContainer) {
        val camp = campaign
        val handler = bidHandler
        // Throws if the handler was null at construction or destroy has already run. The views are
        // kept so destroy can unregister them.
        if (camp != null && handler != null) {
            clickableViews = view.clickableViews
            handler.registerView(view, clickableViews, camp)
        } else throw UnsupportedOperationException()
    }

    /**
     * One MBMediaView is created on the first call, with sound off, and returned again on later
     * calls.
     */
    override fun createMediaView(context: Context): View? {
        val camp = campaign
        var view = mediaView
        if (view == null && camp != null) {
            view = MBMediaView(context)
            view.setVideoSoundOnOff(false)
            view.setNativeAd(camp)
            view.setOnMediaViewListener(mediaViewListener)
            mediaView = view
        }
        return view
    }

    /**
     * Unlike the media view, a new MBAdChoice is built on every call.
     */
    override fun createAdChoicesView(context: Context): View? {
        val camp = campaign
        return if (camp == null) null else MBAdChoice(context).apply { setCampaign(camp) }
    }

    /**
     * unregisterView runs only if bindView stored views. The handler is then released and its
     * listener cleared here, so this object owns the handler's teardown.
     */
    override fun destroy() {
        bidHandler?.let {
            val views = clickableViews
            val ad = campaign
            if (views != null && ad != null) {
                it.unregisterView(null, views, ad)
            }
            it.bidRelease()
            it.setAdListener(null)
            bidHandler = null
        }
        mediaView?.destory()
        mediaView = null
        clickableViews = null
        campaign = null
    }
}
