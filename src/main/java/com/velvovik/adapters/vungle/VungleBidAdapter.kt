/*
 * Builds and sends a JSON bid request for a Vungle placement, then turns the won bid's ad markup
 * into an ad agent. requestBid first runs configuration, network, SDK and placement checks; each
 * check reports onRequestFailed and returns on failure. A JSONStringer then writes the device,
 * regs, top-level, imp, app and user sections in one pass, and an OkHttp POST is handed to
 * HttpTask with this agent as callback. createAdAgent runs afterwards and depends on bidding
 * holding the markup. Both methods strip the native flag 8 from format to find the base format.
 */
package com.velvovik.adapters.vungle

import ads.preview.AdViewSize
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
        // The checks run in this order and stop at the first failure, so a missing endpoint is
        // reported even when the network is also down.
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

        // When ConfigManager knows no placement for this ID, the format and header-bidding checks
        // are skipped and the request goes ahead.
        val placement = ConfigManager.getPlacement(placementId)
        if (placement != null) {
            // The native flag rides on the banner format.
            when (format and 8.inv()) {
                // banner
                1 -> {
                    // For example, format 9 masks to 1 and carries the native flag, so the
                    // placement must be native. Format 1 with a MEDIUM_RECTANGLE size needs an
                    // MREC placement, and any other size needs a non-MREC banner placement.
                    val supportedFormat = if (isNativeVungle) placement.isNative()
                    else if (request.size == AdViewSize.MEDIUM_RECTANGLE) placement.isMREC()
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
                    // Any other base format is rejected here, including a bare 8, which masks to
                    // 0.
                    onRequestFailed("Invalid placement format", 6, -1)
                    return
                }
            }

            // A placement of the right format must also be marked for header bidding.
            if (!placement.headerBidding) {
                onRequestFailed("Placement is not bidding", 6, -1)
                return
            }
        }

        // The bidding token is sent as imp.ext.vungle.bid_token. A null, empty or
        // shorter-than-10-character token fails, so a 9-character token is rejected.
        val buyeruid = VungleAds.getBiddingToken(request.context)
        if (buyeruid == null || buyeruid.isEmpty() || buyeruid.length < 10) {
            onRequestFailed("Bid token is empty", 2, -1)
            return
        }

        // JSONStringer tracks nesting: every key needs exactly one value, and each object or array
        // call needs its matching end call, otherwise it throws JSONException. Any edit to a
        // section must keep these calls balanced.
        val requestWriter = JSONStringer().`object`()
        requestWriter.key("id").value(request.requestId)
        requestWriter.key("at").value(1)

        requestWriter.key("device").`object`()
        requestWriter.key("geo").`object`()
        // geo.type is written as 2 only when a country code is present; with no country the geo
        // object stays empty.
        var geoType = 0
        request.services.countryIso3?.let { country ->
            requestWriter.key("country").value(country)
            geoType = 2
        }
        if (geoType > 0) requestWriter.key("type").value(geoType)
        requestWriter.endObject()
        requestWriter.key("ua").value(request.services.userAgent)
        requestWriter.key("dnt").value(0L)
        requestWriter.key("lmt").value(request.services.limitAdTracking)
        request.services.ipv4?.let { ip -> requestWriter.key("ip").value(ip) }
        request.services.ipv6?.let { ipv6 -> requestWriter.key("ipv6").value(ipv6) }
        request.services.advertisingId?.let { ifa -> requestWriter.key("ifa").value(ifa) }
        requestWriter.key("devicetype").value(request.services.deviceType)
        requestWriter.key("make").value(Build.MANUFACTURER)
        requestWriter.key("model").value(Build.MODEL)
        requestWriter.key("os").value("Android")
        requestWriter.key("osv").value(Build.VERSION.RELEASE)
        requestWriter.key("language").value(Locale.getDefault().language)
        requestWriter.key("carrier").value(request.services.carrier)
        requestWriter.key("connectiontype").value(ServiceLocator.networkMonitor.connectionType)
        // When the consent regulation equals 1, three things are left out: this MD5 device ID, the
        // device ext object with ifv below, and user.id.
        if (ServiceLocator.consentSettings.regulation != 1) {
            request.services.deviceIdMd5?.let { idMD5 -> requestWriter.key("dpidmd5").value(idMD5) }
        }
        val displayMetrics: DisplayMetrics = request.context.resources.displayMetrics
        requestWriter.key("w").value(displayMetrics.widthPixels)
        requestWriter.key("h").value(displayMetrics.heightPixels)
        requestWriter.key("pxratio").value(displayMetrics.density)
        requestWriter.key("ppi").value(displayMetrics.densityDpi)
        if (ServiceLocator.consentSettings.regulation != 1) {
            requestWriter.key("ext").`object`()
            request.services.vendorId?.let { idfv -> requestWriter.key("ifv").value(idfv) }
            requestWriter.endObject()
        }
        requestWriter.endObject()

        requestWriter.key("regs").`object`()
        // coppa is written as 1 or 0 only when coppaValue returns non-null. gdpr and us_privacy
        // are always written under regs.ext.
        ServiceLocator.consentSettings.coppaValue("")?.let { coppa ->
            requestWriter.key("coppa").value(if (coppa) 1L else 0L)
        }
        requestWriter.key("ext").`object`()
        requestWriter.key("gdpr").value(if (ServiceLocator.consentSettings.isGdprApplied()) 1L else 0L)
        requestWriter.key("us_privacy").value(ServiceLocator.consentSettings.usPrivacy(""))
        requestWriter.endObject()
        requestWriter.endObject()

        requestWriter.key("cur").array().value("USD").endArray()
        requestWriter.key("tmax").value(4000L)
        if (ServiceLocator.isTestMode()) {
            requestWriter.key("test").value(1L)
        }
        request.services.let {
            // Each block list becomes an array only when it is non-null; an empty list still
            // writes an empty array.
            it.blockedCategories?.let { bcat ->
                requestWriter.key("bcat").array()
                for (value in bcat) {
                    requestWriter.value(value)
                }
                requestWriter.endArray()
            }
            it.blockedAdvertisers?.let { badv ->
                requestWriter.key("badv").array()
                for (value in badv) {
                    requestWriter.value(value)
                }
                requestWriter.endArray()
            }
            it.blockedApps?.let { bapp ->
                requestWriter.key("bapp").array()
                for (value in bapp) {
                    requestWriter.value(value)
                }
                requestWriter.endArray()
            }
        }

        val tagId = placementId
        val sdkVersion = VungleAds.getSdkVersion()
        // A single impression is written, reusing the request ID as its id and the placement ID as
        // tagid. displaymanagerver is omitted when the SDK returns no version.
        requestWriter.key("imp").array().`object`()
        requestWriter.key("id").value(request.requestId)
        requestWriter.key("tagid").value(tagId)
        requestWriter.key("displaymanager").value("Vungle")
        if (sdkVersion != null) {
            requestWriter.key("displaymanagerver").value(sdkVersion)
        }

        request.getPrice().let {
            // The floor is cut down to whole cents: a price of 1.239 gives 123.9, which floors to
            // 123 and becomes 1.23.
            requestWriter.key("bidfloor").value(floor(it * 100) / 100.0)
                .key("bidfloorcur").value("USD")
        }

        requestWriter.key("secure").value(request.services.secureRequest)
        requestWriter.key("ext").`object`()
        requestWriter.key("vungle").`object`()
        requestWriter.key("bid_token").value(buyeruid)
        requestWriter.endObject()
        requestWriter.endObject()

        // A native flag or a bare 8 writes an empty native object, and a plain format 1 writes the
        // banner object. Every other format value writes the video object.
        if (isNativeVungle || format == 8) {
            requestWriter.key("native").`object`()
            requestWriter.endObject()
        } else if (format == 1) {
            requestWriter.key("instl").value(1L)
            requestWriter.key("banner").`object`()
            request.writeScreenSize(requestWriter)
            requestWriter.key("pos").value(7L)
            requestWriter.key("topframe").value(1L)
            requestWriter.key("ext").`object`()
            requestWriter.key("placementtype").value("interstitial")
            requestWriter.key("playableonly").value(false)
            requestWriter.key("allowscustomclosebutton").value(false)
            requestWriter.endObject()
            requestWriter.key("btype").array().value(4L).endArray()
            requestWriter.key("battr").array().value(1L).value(2L).endArray()
            requestWriter.endObject()
        } else {
            requestWriter.key("video").`object`()
            request.writeScreenSize(requestWriter)
            requestWriter.key("mimes").array().value("video/mp4").endArray()
            requestWriter.key("protocols").array().value(2L).value(5L).endArray()
            requestWriter.key("skip").value(1L)
            requestWriter.key("skipmin").value(6L)
            requestWriter.key("skipafter").value(5L)
            requestWriter.key("minduration").value(0L)
            requestWriter.key("maxduration").value(60L)
            requestWriter.key("linearity").value(1L)
            requestWriter.key("minbitrate").value(250L)
            requestWriter.key("maxbitrate").value(9999L)
            requestWriter.key("boxingallowed").value(1L)
            requestWriter.key("playbackmethod").array().value(1L).value(2L).value(3L).value(4L).endArray()
            requestWriter.key("delivery").array().value(2L).endArray()
            requestWriter.key("pos").value(7L)
            requestWriter.endObject()
        }

        requestWriter.endObject().endArray()

        requestWriter.key("app").`object`()
        requestWriter.key("id").value(appId)
        if (publisherId.isNotEmpty()) {
            requestWriter.key("publisher").`object`()
            requestWriter.key("id").value(publisherId)
            requestWriter.endObject()
        }

        // bundle is the app's own package name, not a configured value.
        val storeBundle = request.context.applicationContext.packageName
        requestWriter.key("bundle").value(storeBundle)
        request.services.let {
            it.storeUrl?.let { storeUrl ->
                requestWriter.key("storeurl").value(storeUrl)
            }
            requestWriter.key("privacypolicy").value(1L)
            it.appName?.let { name ->
                requestWriter.key("name").value(name)
            }
            it.appVersion?.let { version ->
                requestWriter.key("ver").value(version)
            }
        }

        requestWriter.endObject()

        requestWriter.key("user").`object`()
        if (ServiceLocator.consentSettings.regulation != 1) {
            // The id key is written before the when, so each branch must write exactly one value.
            // That value is the configured userID when non-empty; otherwise it is the first
            // non-null of the advertising ID, vendor ID and MD5 ID, or JSON null when all three
            // are null.
            requestWriter.key("id")
            when {
                ServiceLocator.userID.isNotEmpty() -> requestWriter.value(ServiceLocator.userID)
                else -> requestWriter.value(
                        request.services.advertisingId ?: request.services.vendorId ?: request.services.deviceIdMd5
                )
            }
        }
        requestWriter.key("ext").`object`()
        // The consent flag is written as the string "1" or "0", and only when the GDPR source is
        // "gdpr" and a consent answer exists. The user ext object is written either way.
        if (ServiceLocator.consentSettings.gdprSource == "gdpr") {
            ServiceLocator.consentSettings.gdprConsent("")?.let {
                requestWriter.key("consent").value(if (it) "1" else "0")
            }
        }
        requestWriter.endObject()
        requestWriter.endObject()
        requestWriter.endObject()

        val httpRequest = Request.Builder()
        // The metadata base URL is joined to "bid/t/" with no separator added, so any slash
        // between them must come from the base value. The endpoint, checked non-empty above, ends
        // the path.
        httpRequest.url("${ServiceLocator.metaData[VungleAdapter.BID_SERVER_URL]}bid/t/$endpoint")
        // The body is the finished JSON text, posted with no media type.
        httpRequest.post(RequestBody.create(null, requestWriter.toString()))
        HttpTask(httpRequest, this, true, 24).run()
    }

    override fun createAdAgent(): AdAgent {
        // The !! throws NullPointerException when no bid markup is stored, so this must only run
        // after a bid has returned markup.
        val token = bidding?.adMarkup!!
        // After the native flag is masked off, 4 maps to VungleRewardedAd and 2 to
        // MintegralFullscreenAd. 1 maps to VungleNativeAd or MintegralBannerAd depending on
        // isNativeVungle, and any other value throws UnsupportedAdException.
        return when (format and 8.inv()) {
            4 -> VungleRewardedAd(placementId, token)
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
