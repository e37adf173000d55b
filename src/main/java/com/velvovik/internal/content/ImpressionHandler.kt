/*
 * Shared base for show handlers, tracking impression state and reporting it. trackShown runs once
 * per handler, builds AdImpressionInfo and, unless the impression is already logged or the agent
 * waits for payments, calls logImpression. logImpression updates the persisted impression depth
 * and revenue totals and feeds analytics. logAnalyticsEvent sends per-event bundles filtered by
 * the bits in analytics.enabledEvents. Subclasses supply the close and failure callbacks.
 */
package com.velvovik.internal.content

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.util.Log
import ads.preview.AdCallback
import ads.preview.AdType
import com.velvovik.internal.mediation.AdRequestController
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.AppContextService
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.BannerAgent
import formatting.NetworkNameFormatter
import logging.LogUtils
import kotlin.math.roundToLong

internal abstract class ImpressionHandler(
    val controller: AdRequestController,
    val statusHandler: AdCallback?
) {
    // Bit flags: 1 = shown, 2 = impression logged
    var impressionFlags = 0

    abstract fun onClosed(agent: AdAgent)

    abstract fun onShowFailed(agent: AdAgent, error: Throwable)

    fun logImpression(agent: AdAgent, info: AdImpressionInfo) {
        impressionFlags = impressionFlags or 2
        val price = info.price
        agent.log("Impression: " + ServiceLocator.formatForPrice.format(price))
        val adTypeName = controller.adType.name
        // Revenue is stored as a whole number of micro units. For example, a price of 0.0025 adds
        // 2500.
        ServiceLocator.impressionDepth += 1
        if (price > 0.0) {
            // Revenue is accumulated in micro units
            ServiceLocator.lifetimeRevenue += (price * 1E06).roundToLong()
        }
        val context = (ServiceLocator.contextService as AppContextService).context
        if (context != null) {
            try {
                // apply() writes asynchronously, and any failure here is only logged, so the
                // impression is still reported.
                val prefs = context.getSharedPreferences("com.cleversolutions.ads.file", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putInt("prefs_impression_depth", ServiceLocator.impressionDepth)
                editor.putLong("prefs_impression_revenue", ServiceLocator.lifetimeRevenue)
                editor.apply()
            } catch (e: Throwable) {
                LogUtils.logError(e, "Edit CAS Prefs failed: ", e)
            }
        }
        val analytics = ServiceLocator.analytics
        val network = info.network
        // Impressions with priceAccuracy 2, an empty network name or the "LastPage" placeholder
        // are never sent to analytics.
        if (info.priceAccuracy != 2 && network.isNotEmpty() && network != "LastPage") {
            val impressionNetwork = NetworkNameFormatter.format(network)
            val analyticsHandler = analytics.handler
            if (analytics.enabledEvents and 0x1000 == 0x1000 && analyticsHandler != null) {
                try {
                    analyticsHandler.reportImpression(
                        impressionNetwork, adTypeName, info.identifier,
                        info.creativeIdentifier, info.priceAccuracy, info.price
                    )
                } catch (e: ActivityNotFoundException) {
                    Log.w("CAS.AI", "Analytics handler have no context")
                } catch (e: ClassNotFoundException) {
                    if (ServiceLocator.debugMode) {
                        Log.d("CAS.AI", "Analytics Class Not Found. $e")
                    }
                    analytics.handler = null
                } catch (e: Throwable) {
                    LogUtils.logError(e, "Analytics: ", e)
                    analytics.handler = null
                }
            }
            val flags = analytics.enabledEvents
            if (flags and 0x80 == 0x80 || flags and 0x100 == 0x100) {
                // Revenue is logged at once only when bit 0x400 is clear and either bit 0x800 is
                // clear or the ad is not a banner. Otherwise a positive price is added to the
                // persisted bundle total. For example, flags 0x880 on a banner go to the bundle.
                if (flags and 0x400 != 0x400 && (flags and 0x800 != 0x800 || info.adType != AdType.Banner)) {
                    analytics.logRevenue(impressionNetwork, adTypeName, info.identifier, info.price)
                } else if (price > 0.0) {
                    ServiceLocator.impressionRevenueBundle += (price * 1E06).roundToLong()
                    val bundleContext = (ServiceLocator.contextService as AppContextService).context
                    if (bundleContext != null) {
                        try {
                            val prefs = bundleContext.getSharedPreferences(
                                "com.cleversolutions.ads.file",
                                Context.MODE_PRIVATE
                            )
                            val editor = prefs.edit()
                            editor.putLong("impression_revenue_bundle", ServiceLocator.impressionRevenueBundle)
                            editor.apply()
                        } catch (e: Throwable) {
                            LogUtils.logError(e, "Edit CAS Prefs failed: ", e)
                        }
                    }
                }
            }
        }
        val networkLog = StringBuilder(adTypeName).append(" Ad Impression ")
            .append(NetworkNameFormatter.format(network))
        if (price > 0.0) {
            networkLog.append(" | Value: ")
                .append(ServiceLocator.formatForPrice.format(price))
        }
        info.creativeIdentifier?.let {
            networkLog.append(" | CreativeId: ").append(it)
        }
        networkLog.append(" | UnitId: ").append(info.identifier)
        Log.i("CAS.AI", networkLog.toString())
    }

    /**
     * @param event "Fail:<error>", "TryShow" or "Closed".
     */
    fun logAnalyticsEvent(event: String, agent: AdAgent) {
        if (!ServiceLocator.networkMonitor.isNetworkAvailable() || agent.network.isEmpty()) return

        val adsManager = controller.manager ?: return

        val waterfall = adsManager.remoteConfig.waterfall
        val analytics = ServiceLocator.analytics
        // The placeholder, banner agents and all other agents map to bits 4, 2 and 1 respectively,
        // and the event is sent only when that bit is set.
        var eventsFlag = 0
        if (agent.network == "LastPage") eventsFlag = 4
        else if (agent is BannerAgent) eventsFlag = 2
        else eventsFlag = 1

        if (analytics.enabledEvents and eventsFlag != eventsFlag) return

        val log = Bundle()
        log.putString("ad", agent.adType.name)
        log.putString("action", event)
        log.putString("adapter", (agent.networkInfo as NetworkInfo).uniqueKey)

        if (event == "TryShow") {
            try {
                if (agent.priceAccuracy == 2) {
                    log.putLong("price", 0L)
                } else {
                    // cpm × 1000 equals the per-impression price in micro units. For example, cpm
                    // 2.5 sends 2500.
                    log.putLong("price", (agent.cpm * 1000.0).roundToLong())
                }
            } catch (t: Throwable) {
                LogUtils.logError(t, "Analytics cpm failed: ", t)
            }
        }
        if (!waterfall.isNullOrEmpty()) {
            log.putString("waterfall", waterfall)
        }
        analytics.sendBundle(log, "PSV_AdEvent")
    }

    fun trackShown(agent: AdAgent) {
        // Bit 1 makes this a one-time call per handler, even if the agent reports shown again.
        if (impressionFlags and 1 == 1) return
        impressionFlags = impressionFlags or 1

        val impressionInfo = AdImpressionInfo(agent)
        if (impressionInfo.creativeIdentifier != null) {
            agent.log("Shown creative: " + impressionInfo.creativeIdentifier)
        } else {
            agent.log("Shown")
        }

        AdStatusDispatcher(statusHandler).apply {
            // A new impression is logged and sent as type 7 (shown, then impression). If the agent
            // waits for payments, or bit 2 shows the impression was already logged, only type 5 is
            // sent.
            if (!agent.isWaitForPayments && impressionFlags and 2 != 2) {
                logImpression(agent, impressionInfo)
                schedule(7, impressionInfo)
            } else {
                schedule(5, impressionInfo)
            }
        }
    }
}
