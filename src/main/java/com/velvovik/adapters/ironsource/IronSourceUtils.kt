/*
 * Helpers shared by the IronSource agents. They hold the banner agent that currently owns a view,
 * map sizes and network names, report impression revenue and turn IronSource load error codes into
 * agent failures.
 */
package com.velvovik.adapters.ironsource

import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BannerAgent
import com.velvovik.mediation.MediationAdUnit
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.logger.IronSourceError
import java.util.Locale

internal object IronSourceUtils {

    /**
     * Set by IronSourceLevelPlayBanner.requestAd; a banner view is destroyed only while its agent
     * is this one.
     */
    internal var currentBanner: IronSourceLevelPlayBanner? = null

    @JvmStatic
    fun toBannerSize(banner: BannerAgent): ISBannerSize {
        // sizeId 1 maps to LARGE, 2 to RECTANGLE, any other value to BANNER.
        return when (banner.sizeId) {
            1 -> ISBannerSize.LARGE
            2 -> ISBannerSize.RECTANGLE
            else -> ISBannerSize.BANNER
        }
    }

    /**
     * Case is ignored under the English locale, e.g. UnityAds gives Unity; unlisted networks are
     * reported as IronSource.
     */
    fun mapNetworkName(adNetwork: String): String = when (adNetwork.lowercase(Locale.ENGLISH)) {
        "hyprmx" -> "HyprMX"
        "smaato" -> "Smaato"
        "vungle" -> "Vungle"
        "unityads" -> "Unity"
        "admob" -> "AdMob"
        "fyber" -> "DTExchange"
        "facebook" -> "Facebook"
        else -> "IronSource"
    }

    fun reportImpressionRevenue(agent: AdAgent, impression: ImpressionData) {
        impression.adUnit?.let {
            // The prefix check is case-sensitive against the lower-cased ad type name; impressions
            // for other ad units, or with a null adUnit, are ignored.
            if (it.startsWith(agent.adType.name.lowercase(), false)) {
                if (agent is AdInfoProvider) {
                    // A null adNetwork maps through the else branch to IronSource.
                    agent.setNetworkName(mapNetworkName(impression.adNetwork ?: ""))
                    agent.setInstanceId(impression.instanceId)
                }

                // Missing revenue is reported as 0.0; precision BID gives accuracy 1, otherwise 0.
                agent.onAdRevenuePaid(
                    impression.revenue ?: 0.0,
                    if (impression.precision == "BID") 1 else 0
                )
            }
        }
    }

    fun handleLoadError(agent: AdAgent, error: IronSourceError?) {
        if (error == null) {
            agent.onAdFailedToLoad("Null error", 0)
            return
        }
        val code = error.errorCode
        // Each listed code picks a fixed failure call; an unlisted code falls to a generic
        // failure, e.g. message "Timeout" with code 999 gives "Timeout Code: 999".
        when (code) {
            509, 1024, 1035, 606, 1058, 1158,
            621, 3306 -> {
                agent.onAdFailedToLoad(3)
            }

            510 -> {
                agent.onAdFailedToLoad(error.errorMessage, 3)
            }

            508, 1010, 601, 602, 603, 600, 607 -> {
                agent.onAdFailedToLoad("Not initialized", 0, 10000)
            }

            520 -> {
                agent.onAdFailedToLoad(2)
            }

            501, 502, 505, 506, 615, 616,
            1020, 1021, 1029, 1031 -> {
                agent.onAdFailedToLoad(error.errorMessage, 6)
            }

            524, 526 -> {
                agent.onAdFailedToLoad(1004)
            }

            604 -> {
                agent.onAdFailedToLoad("Frequency capped", 0, 10000)
            }

            1057 -> agent.onAdFailedToLoad("Expired ads", MediationAdUnit.ERROR_IGNORED, 0)

            else -> {
                agent.onAdFailedToLoad("${error.errorMessage} Code: ${error.errorCode}", 0)
            }
        }
    }
}
