package com.velvovik.adapters.vungle

import ads.preview.AdSize2
import android.os.Build
import android.util.DisplayMetrics
import com.velvovik.adapters.mintegral.MintegralBannerAd
import com.velvovik.adapters.mintegral.MintegralFullscreenAd
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.internal.services.HttpTask
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.bidding.BiddingAgent
import com.velvovik.mediation.NetworkConfig
import com.vungle.ads.VungleAds
import com.vungle.ads.internal.ConfigManager
import org.json.JSONStringer
import java.util.Locale
import kotlin.math.floor
import errors.UnsupportedAdException
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Builds an OpenRTB bid request for a Vungle placement and posts it to the configured endpoint.
 * The returned markup is then loaded by the adapter from createAdapter.
 */
internal class VungleBidAdapter(
        private val format: Int,
        data: NetworkConfig,
        placementId: String,
        private val appId: String,
        private val publisherId: String,
        private val endpoint: String
) : BiddingAgent(placementId, format, data) {

    // Native ads are marked by the 8 flag of the format
    val isNativeVungle = (format and 8) == 8

    override fun requestBid(request: BidRequest) {
        // Each precondition fails the request with a code and -1 before any token or JSON work is
        // done.
        if (endpoint.isEmpty()) {
            onRequestFailed("Endpoint is not configured properly", 6, -1)
            return
        }
        if (publisherId.isEmpty()) {
            onRequestFailed("PublisherId is not configured properly", 6, -1)
            return
        }
        if (!ServiceLocator.networkMonitor.isNetworkAvailable()) {
            onRequestFailed("Not connection", 2, -1)
            return
        }
        if (!VungleAds.isInitialized()) {
            onRequestFailed("Not initialized", 0, -1)
            return
        }

        // Format checks run only when the SDK knows the placement; an unknown placement skips them
        // and still bids.
        val placement = ConfigManager.getPlacement(placementId)
        if (placement != null) {
            // The native flag rides on the banner format.
            when (format and 8.inv()) {
                // banner
                1 -> {
                    // Banner format covers three cases: native when the 8 flag is set, MREC when
                    // the requested size is MREC, and otherwise any non-MREC banner.
                    val supportedFormat = if (isNativeVungle) placement.isNative()
                    else if (request.type == AdSize2.MEDIUM_RECTANGLE) placement.isMREC()
                    else placement.isBannerNonMREC()

                    if (!supportedFormat) {
                        onRequestFailed("Invalid placement format", 6, -1)
                        return
                    }
                }
                // interstitial
                2 -> {
                    if (!placement.isInterstitial()) {
                        onRequestFailed("Invalid placement format", 6, -1)
                        return
                    }
                }
                // rewarded
                4 -> {
                    if (!placement.isRewardedVideo()) {
                        onRequestFailed("Invalid placement format", 6, -1)
                        return
                    }
                }
                else -> {
                    onRequestFailed("Invalid placement format", 6, -1)
                    return
                }
            }

            if (!placement.headerBidding) {
                onRequestFailed("Placement is not bidding", 6, -1)
                return
            }
        }

        val buyeruid = VungleAds.getBiddingToken(request.context)
        // Tokens shorter than 10 characters are treated as missing, with code 2, the same code as
        // no connection.
        if (buyeruid == null || buyeruid.isEmpty() || buyeruid.length < 10) {
            onRequestFailed("Bid token is empty", 2, -1)
            return
        }

        val w = JSONStringer().`object`()
        w.key("id").value(request.requestId)
        w.key("at").value(1)

        w.key("device").`object`()
        w.key("geo").`object`()
        // The geo type is written only when a country is known; with no country the geo object
        // stays empty.
        var geoType = 0
        request.services.countryIso3?.let { country ->
            w.key("country").value(country)
            geoType = 2
        }
        if (geoType > 0) w.key("type").value(geoType)
        w.endObject()
        w.key("ua").value(request.services.userAgent)
        w.key("dnt").value(0L)
        w.key("lmt").value(request.services.limitAdTracking)
        request.services.ipv4?.let { ip -> w.key("ip").value(ip) }
        request.services.ipv6?.let { ipv6 -> w.key("ipv6").value(ipv6) }
        request.services.advertisingId?.let { ifa -> w.key("ifa").value(ifa) }
        w.key("devicetype").value(request.services.deviceType)
        w.key("make").value(Build.MANUFACTURER)
        w.key("model").value(Build.MODEL)
        w.key("os").value("Android")
        w.key("osv").value(Build.VERSION.RELEASE)
        w.key("language").value(Locale.getDefault().language)
        w.key("carrier").value(request.services.carrier)
        w.key("connectiontype").value(ServiceLocator.networkMonitor.connectionType)
        // When regulation equals 1, device identifiers (dpidmd5, ifv and user id) are left out of
        // the request.
        if (ServiceLocator.consentSettings.regulation != 1) {
            request.services.deviceIdMd5?.let { idMD5 -> w.key("dpidmd5").value(idMD5) }
        }
        val displayMetrics: DisplayMetrics = request.context.resources.displayMetrics
        w.key("w").value(displayMetrics.widthPixels)
        w.key("h").value(displayMetrics.heightPixels)
        w.key("pxratio").value(displayMetrics.density)
        w.key("ppi").value(displayMetrics.densityDpi)
        if (ServiceLocator.consentSettings.regulation != 1) {
            w.key("ext").`object`()
            request.services.vendorId?.let { idfv -> w.key("ifv").value(idfv) }
            w.endObject()
        }
        w.endObject()

        w.key("regs").`object`()
        // coppa is written only when the consent value is non-null, so an unknown state omits the
        // key.
        ServiceLocator.consentSettings.coppaValue("")?.let { coppa ->
            w.key("coppa").value(if (coppa) 1L else 0L)
        }
        w.key("ext").`object`()
        w.key("gdpr").value(if (ServiceLocator.consentSettings.isGdprApplied()) 1L else 0L)
        w.key("us_privacy").value(ServiceLocator.consentSettings.usPrivacy(""))
        w.endObject()
        w.endObject()

        w.key("cur").array().value("USD").endArray()
        w.key("tmax").value(4000L)
        if (ServiceLocator.isTestMode()) {
            w.key("test").value(1L)
        }
        request.services.let {
            it.blockedCategories?.let { bcat ->
                w.key("bcat").array()
                for (value in bcat) {
                    w.value(value)
                }
                w.endArray()
            }
            it.blockedAdvertisers?.let { badv ->
                w.key("badv").array()
                for (value in badv) {
                    w.value(value)
                }
                w.endArray()
            }
            it.blockedApps?.let { bapp ->
                w.key("bapp").array()
                for (value in bapp) {
                    w.value(value)
                }
                w.endArray()
            }
        }

        val tagId = placementId
        val sdkVersion = VungleAds.getSdkVersion()
        w.key("imp").array().`object`()
        w.key("id").value(request.requestId)
        w.key("tagid").value(tagId)
        w.key("displaymanager").value("Vungle")
        if (sdkVersion != null) {
            w.key("displaymanagerver").value(sdkVersion)
        }

        request.getPrice().let {
            // The floor is rounded down to whole cents, e.g. 1.237 becomes 1.23, so it is never
            // above the requested floor.
            w.key("bidfloor").value(floor(it * 100) / 100.0)
                .key("bidfloorcur").value("USD")
        }

        w.key("secure").value(request.services.secureRequest)
        w.key("ext").`object`()
        w.key("vungle").`object`()
        w.key("bid_token").value(buyeruid)
        w.endObject()
        w.endObject()

        // Native is checked first because the native flag can be set together with format 1.
        if (isNativeVungle || format == 8) {
            w.key("native").`object`()
            w.endObject()
        } else if (format == 1) {
            // Non-native banners are declared as an interstitial-type banner impression, with
            // instl 1 and placementtype "interstitial".
            w.key("instl").value(1L)
            w.key("banner").`object`()
            request.writeScreenSize(w)
            w.key("pos").value(7L)
            w.key("topframe").value(1L)
            w.key("ext").`object`()
            w.key("placementtype").value("interstitial")
            w.key("playableonly").value(false)
            w.key("allowscustomclosebutton").value(false)
            w.endObject()
            w.key("btype").array().value(4L).endArray()
            w.key("battr").array().value(1L).value(2L).endArray()
            w.endObject()
        } else {
            // Interstitial and rewarded formats both request video, using MP4 and durations of up
            // to 60 seconds.
            w.key("video").`object`()
            request.writeScreenSize(w)
            w.key("mimes").array().value("video/mp4").endArray()
            w.key("protocols").array().value(2L).value(5L).endArray()
            w.key("skip").value(1L)
            w.key("skipmin").value(6L)
            w.key("skipafter").value(5L)
            w.key("minduration").value(0L)
            w.key("maxduration").value(60L)
            w.key("linearity").value(1L)
            w.key("minbitrate").value(250L)
            w.key("maxbitrate").value(9999L)
            w.key("boxingallowed").value(1L)
            w.key("playbackmethod").array().value(1L).value(2L).value(3L).value(4L).endArray()
            w.key("delivery").array().value(2L).endArray()
            w.key("pos").value(7L)
            w.endObject()
        }

        w.endObject().endArray()

        w.key("app").`object`()
        w.key("id").value(appId)
        if (publisherId.isNotEmpty()) {
            w.key("publisher").`object`()
            w.key("id").value(publisherId)
            w.endObject()
        }

        val storeBundle = request.context.applicationContext.packageName
        w.key("bundle").value(storeBundle)
        request.services.let {
            it.storeUrl?.let { storeUrl ->
                w.key("storeurl").value(storeUrl)
            }
            w.key("privacypolicy").value(1L)
            it.appName?.let { name ->
                w.key("name").value(name)
            }
            it.appVersion?.let { version ->
                w.key("ver").value(version)
            }
        }

        w.endObject()

        w.key("user").`object`()
        if (ServiceLocator.consentSettings.regulation != 1) {
            // The user id prefers the mediation userId, then advertisingId, vendorId and
            // deviceIdMd5; with none of them it writes a null value.
            w.key("id")
            when {
                ServiceLocator.userID.isNotEmpty() -> w.value(ServiceLocator.userID)
                else -> w.value(
                        request.services.advertisingId ?: request.services.vendorId ?: request.services.deviceIdMd5
                )
            }
        }
        w.key("ext").`object`()
        // The consent string is sent only when the consent source is "gdpr" and a consent value is
        // known.
        if (ServiceLocator.consentSettings.gdprSource == "gdpr") {
            ServiceLocator.consentSettings.gdprConsent("")?.let {
                w.key("consent").value(if (it) "1" else "0")
            }
        }
        w.endObject()
        w.endObject()
        w.endObject()

        val httpRequest = Request.Builder()
        httpRequest.url("${ServiceLocator.metaData[VungleAdapter.BID_SERVER_URL]}bid/t/$endpoint")
        httpRequest.post(RequestBody.create(null, w.toString()))
        // The JSON body is posted to the endpoint path; bid results come back through this agent
        // as the HttpTask callback.
        HttpTask(httpRequest, this, true, 24).run()
    }

    override fun createAdAgent(): AdAgent {
        // The markup is assumed present once a bid has won; a null markup throws.
        val token = bidding?.adMarkup!!
        return when (format and 8.inv()) {
            4 -> VungleRewardedAd(placementId, token)
            // The interstitial and banner formats load the Vungle markup through the Mintegral
            // adapter classes; any other format throws.
            2 -> MintegralFullscreenAd(placementId, token)
            1 -> {
                if (isNativeVungle) {
                    VungleNativeAd(placementId, token)
                } else {
                    MintegralBannerAd(placementId, token)
                }
            }
            else -> throw UnsupportedAdException()
        }
    }
}
