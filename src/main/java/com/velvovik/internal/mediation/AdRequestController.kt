/*
 * Builds one ad request pipeline for an ad format and optional placement, and splits the
 * configured networks between a bidding controller and a waterfall controller. The constructor
 * pairs each network with its floor and turns every network whose adapter yields a bidding unit
 * into bidding. The remaining networks go to the waterfall. requestAds starts both sides.
 * processResponse waits until both have finished, compares their cached winners, sends win or loss
 * notices, reports loaded or failed to the manager's pending callbacks, and may schedule a retry.
 * state and the single requestTimer slot are shared by all of these paths, and releaseAds detaches
 * everything when copyWithFloors hands over to a new controller.
 */
package com.velvovik.internal.mediation

import android.content.Context
import android.util.Log
import ads.preview.AdType
import ads.preview.AdViewSize
import androidx.appcompat.widget.AdapterRegistry
import androidx.appcompat.widget.ListNode
import app.callback.FunctionComparator
import com.velvovik.internal.AdLabelProvider
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.bidding.BidController
import com.velvovik.internal.bidding.BidFlowTask
import com.velvovik.internal.bidding.BidNotifier
import com.velvovik.internal.bidding.PlacementBidUnit
import com.velvovik.internal.impl.AdsManager
import com.velvovik.internal.services.AppContextService
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.MediationAdUnit
import com.velvovik.mediation.bidding.BiddingAgent
import com.velvovik.sdk.base.ScheduledTask
import com.velvovik.sdk.base.SdkExecutor
import events.EventCallback
import helpers.Outlines
import common.ValueHolder
import logging.LogUtils
import config.RequestConfig
import utils.AdUtils
import java.lang.ref.WeakReference

/**
 * The controller passes itself as the owner to both BidController and Waterfall, which then call
 * back into it.
 */
internal open class AdRequestController(
    val adType: AdType,
    remoteData: RemoteConfig,
    floors: FloatArray,
    val placement: AdViewSize?
) : AdLabelProvider {

    /**
     * While this is null, requestAds does nothing and processResponse neither reports nor retries;
     * releaseAds sets it back to null.
     */
    var manager: AdsManager? = null
    /**
     * Holds one of the companion STATE_ values; onLoaded and onAdsStatus compare against it so
     * each outcome is reported only once until the state changes.
     */
    var state: Int
    val biddingManager: BidController
    val waterfallManager: Waterfall
    /**
     * requestAds reads its value as a WeakReference to a Context and falls back to the application
     * context when it is empty.
     */
    val contextRef = ValueHolder(null, 29)
    /**
     * notifyListener reads its value as a WeakReference; an empty holder or a collected referent
     * dispatches null.
     */
    val listenerRef = ValueHolder(null, 29)
    /**
     * One slot shared by the pending automatic request and the delayed loaded callback, so
     * scheduling either one cancels whatever was pending.
     */
    var requestTimer: ScheduledTask? = null
    /**
     * Counts consecutive automatic retries and multiplies the retry delay in processResponse;
     * scheduleLoadedCallback resets it to 0.
     */
    var retryCount = 0
    /**
     * Only ever raised by applyRequestFloor, and reset to 0 at the start of each request and in
     * processResponse.
     */
    var requestFloor = 0.0

    init {
        val adKey = adType.name.let {
            // adKey is used only as a log tag, for example the type name followed by the placement
            // text.
            if (placement == null) it else it + placement.toString()
        }

        // Loading mode 5 keeps the controller idle until a manual request
        state = when (RequestConfig.settings.loadMode.let { if (it < 0) 2 else it }) {
            // Every reader of loadMode maps a negative value to 2, so any value other than 5,
            // including a negative one, starts in STATE_REQUESTED.
            5 -> STATE_ON_PAUSE
            else -> STATE_REQUESTED
        }

        // Filter ad units
        val adList = ArrayList<Pair<NetworkInfo, Float>>()
        // Without useFloors, adList stays empty and both controllers are built with no units.
        if (remoteData.useFloors) {
            var index = 0
            for (floor in floors) {
                // floors run parallel to networks; extra floors are ignored, and a floor of -0.1
                // or lower drops that network (a floor of -1 is dropped, 0 is kept).
                if (index < remoteData.networks.size && floor > -0.1f) {
                    adList.add(Pair(remoteData.networks[index], floor))
                }
                index++
            }
        }
        // Sorting only matters with two or more pairs.
        if (adList.size > 1) {
            adList.sortWith(FunctionComparator(CpmComparator.DEFAULT, 1))
        }

        // Get Bidding Units
        val bidUnits = ArrayList<BiddingAgent>()
        val bid = adType.flag()
        // The banner-native format is the type flag with bit 8 added; for example, a flag of 1
        // gives 9.
        val bannerNativeFormat = bid or 8
        // A list iterator is used so that set() can mark a pair in place once its network has
        // moved to bidding.
        val iterator = adList.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val info = item.first
            val network = info.net
            val adapter = ServiceLocator.networks.findAdapter(network)
            // These networks keep their floor and are reconsidered by the waterfall pass below,
            // which still skips missing adapters and state 52.
            if (adapter == null || adapter.state == 52 || adapter.supportBidding() == 0) {
                continue
            }
            try {
                val crossMediation = info.getSettings().optString("mediation")
                var unit: BiddingAgent? = null
                if (crossMediation.isNotEmpty()) {
                    val mediation = crossMediation.lowercase()
                    // A non-empty "mediation" setting other than "cas", compared in lower case,
                    // routes the network through a PlacementBidUnit.
                    if (mediation != "cas") {
                        val bidUnit = PlacementBidUnit(bid, info, mediation)
                        unit = bidUnit
                        // Only a display name that differs from the network triggers migration;
                        // otherwise unit is reset to null and the network falls through to
                        // ordinary bidding setup.
                        if (bidUnit.displayName != network) {
                            try {
                                // Failures in migration or connection are logged as warnings and
                                // do not discard the PlacementBidUnit.
                                adapter.log("Migrate to '" + bidUnit.placementId.uppercase() + "' mediation")
                                adapter.migrateToMediation(bidUnit.displayName, bid, info)
                            } catch (e: Throwable) {
                                adapter.warning("Migrate to mediation: " + e.toString())
                            }
                            // Connect to bidding client
                            try {
                                ServiceLocator.networks.findAdapter(bidUnit.displayName)
                                    ?.connectToOwnMediation(unit)
                            } catch (e: Throwable) {
                                adapter.warning("Connect to mediation: " + e.toString())
                            }
                        } else {
                            unit = null
                        }
                    }
                }
                if (unit == null) {
                    AdapterRegistry.prepareNetwork(info)
                    unit = adapter.initBidding(bid, info, placement)
                    // For flag 1, a second unit is created for the banner-native format without a
                    // placement; it becomes the main unit if the first is null, or is added
                    // alongside it.
                    if (bid == 1) {
                        val bannerNativeUnit = adapter.initBidding(bannerNativeFormat, info, null)
                        if (unit == null) {
                            unit = bannerNativeUnit
                        } else if (bannerNativeUnit != null) {
                            bidUnits.add(bannerNativeUnit)
                        }
                    }
                }
                if (unit != null) {
                    bidUnits.add(unit)
                    // Unit moved to Bidding, the Waterfall entry is skipped
                    iterator.set(Pair(info, -1f))
                }
            } catch (e: Throwable) {
                // After an exception the pair keeps its floor, so the network can still enter the
                // waterfall.
                Log.println(Log.ERROR, "CAS.AI", "$adKey [$network] $e")
            }
        }

        // Get Waterfall Units
        val waterfallList = ArrayList<MediationAdUnit>()
        var maxPriority = 0
        var hasPSVTarget = false
        for (item in adList) {
            // Skips the pairs marked -1 above.
            if (item.second < 0f) continue
            val info = item.first
            val adapter = ServiceLocator.networks.findAdapter(info.net)
            if (adapter == null || adapter.state == 52) continue

            // Bidding units here include PlacementBidUnits, so a network that routed there is also
            // kept out of a waterfall that does not allow both.
            if (!adapter.isWaterfallAllowedWithBidding()) {
                var excludeNetwork = false
                for (check in bidUnits) {
                    if (check.network == info.net) {
                        excludeNetwork = true
                        break
                    }
                }
                if (excludeNetwork) continue
            }
            // maxPriority becomes the highest priority among the accepted waterfall entries.
            if (info.priority > maxPriority) {
                maxPriority = info.priority
            }
            if (!hasPSVTarget && info.net == "PSVTarget") {
                hasPSVTarget = true
            }

            // Each entry starts as a BlockedUnit whose price is its floor.
            waterfallList.add(BlockedUnit(info, item.second.toDouble()))
        }

        // Appended after the level scan with cpm 0.0, so it never raises maxPriority. It
        // does count toward the size check below.
        if (hasPSVTarget && remoteData.endlessMode != 0) {
            waterfallList.add(BlockedUnit(NetworkInfo("PSVTarget", "Endless"), 0.0))
        }

        // For example, five entries with a highest priority of 3 still pass 0 to the Waterfall, as
        // does any Rewarded type.
        if (adType == AdType.Rewarded || waterfallList.size < 6) {
            maxPriority = 0
        }

        // Create Bid Controller
        val biddingAgents = ArrayList<BiddingAgent>()
        for (unit in bidUnits) {
            // PlacementBidUnits are left out of the BidController; they were handed to another
            // adapter through connectToOwnMediation.
            if (unit !is PlacementBidUnit) biddingAgents.add(unit)
        }
        biddingManager = BidController(adType, biddingAgents.toTypedArray(), this)

        // Create Waterfall Controller
        waterfallManager = Waterfall(adType, waterfallList.toTypedArray(), maxPriority, this)

        // Back-references from units to their controller; onAdBanned and releaseAds clear them.
        for (unit in biddingManager.units) {
            unit.manager = biddingManager
        }
        for (unit in waterfallManager.units) {
            unit.manager = waterfallManager
        }

        if ((biddingAgents.isNotEmpty() || waterfallList.isNotEmpty()) && ServiceLocator.debugMode) {
            LogUtils.log(
                Log.DEBUG, adKey, "Init Bidding[" + biddingAgents.size
                        + "] and Waterfall[" + waterfallList.size + "] networks"
            )
        }
    }

    /**
     * Builds a fresh controller from the new config and floors and shares this controller's
     * manager with it. The manager must be set before requestAds, because requestAds returns early
     * without one.
     */
    open fun copyWithFloors(
        requestConfig: RemoteConfig,
        floors: FloatArray
    ): AdRequestController {
        val copy = AdRequestController(adType, requestConfig, floors, placement)
        copy.manager = manager
        // The copy requests right away if this controller was waiting for init or loading is
        // automatic (any mode but 5).
        if (state == STATE_WAIT_INIT
            || RequestConfig.settings.loadMode.let { if (it < 0) 2 else it } != 5
        ) {
            copy.requestAds()
        }
        // Releasing afterwards clears only this controller's manager; the copy keeps its own
        // reference.
        releaseAds()
        return copy
    }

    /**
     * Reports a failure code to every pending callback, except while paused or when a failure is
     * already recorded.
     */
    open fun onAdsStatus(code: Int) {
        if (state == STATE_ON_PAUSE) return

        if (ServiceLocator.debugMode) {
            LogUtils.log(Log.DEBUG, logLabel(), "Ads status: " + LogUtils.errorName(code))
        }

        // A retry does not reset state, so it stays STATE_FAILED and repeated failures are not
        // reported again.
        if (state == STATE_FAILED) return
        state = STATE_FAILED
        // Skip posting callback not loaded for Banner
        if (adType == AdType.Banner) return

        val events = manager?.pendingCallbacks
        if (events != null) {
            var node = events.value as ListNode?
            while (node != null) {
                // next is read before the callback runs, and any exception is logged so the
                // remaining callbacks still run.
                val next = node.next as ListNode?
                try {
                    // Each registered event must be an EventCallback
                    (node.item as EventCallback).onAdFailedToLoad(adType, LogUtils.errorName(code))
                } catch (e: Throwable) {
                    Log.e("CAS", "From event", e)
                }
                node = next
            }
        }
    }

    /**
     * Only raises the floor; a floor of 0.5 followed by a call with 0.3 stays at 0.5.
     */
    fun applyRequestFloor(cpm: Double) {
        if (requestFloor < cpm) {
            requestFloor = cpm
            if (ServiceLocator.debugMode) {
                LogUtils.log(Log.DEBUG, logLabel(), "Apply request floor " + ServiceLocator.formatForPrice.format(cpm))
            }
        }
    }

    open fun requestIfAllowed() {
        // In manual mode 5 nothing happens here, and requestAds has to be called directly.
        if (RequestConfig.settings.loadMode.let { if (it < 0) 2 else it } != 5) {
            requestAds()
        }
    }

    open fun requestAds() {
        // Any pending retry or delayed loaded callback is dropped before a new request starts.
        requestTimer?.cancel()
        requestTimer = null
        val manager = manager ?: return
        if (!manager.initialized) {
            // copyWithFloors checks this state to decide whether the replacement controller must
            // request.
            state = STATE_WAIT_INIT
            return
        }
        // A new request reports its own outcome. An automatic retry after a failure keeps it told
        // once, and state 4 is kept for copyWithFloors.
        if (retryCount == 0 && state != STATE_WAIT_INIT) state = STATE_REQUESTED
        val flag = adType.flag()
        // Every bit of the format flag must be enabled on the manager; otherwise code 1002 is
        // reported.
        if ((manager.enabledFormats and flag) != flag) {
            LogUtils.log(Log.WARN, logLabel(), ": Request was rejected due to a disabled manager")
            onAdsStatus(1002)
            return
        }

        // When checkRequestDelay returns true, the request has been deferred or reported and stops
        // here.
        if (adType == AdType.Banner && checkRequestDelay(ServiceLocator.bannerDelay(), 60000)) return

        if (adType == AdType.Interstitial && checkRequestDelay(AdUtils.interstitialDelayMillis(), 180000)) return

        // Each request starts with floor 0, which the busy-bidding branch below may raise.
        requestFloor = .0
        val bid = biddingManager
        // While a bid flow or its timer is still active, no new flow starts; the floor is raised
        // to the highest cached bid instead.
        if (bid.flow != null || bid.timer.isActive()) {
            // Review all cached units before request.
            var cachedMax: BiddingAgent? = null
            for (unit in bid.units) {
                // The negated comparison lets a later unit with an equal cpm replace the earlier
                // one.
                if (unit.isAdCached() && (cachedMax == null || !(cachedMax.cpm > unit.cpm))) {
                    cachedMax = unit
                }
            }
            if (cachedMax != null) {
                applyRequestFloor(cachedMax.cpm)
            }
        } else {
            // With no bidding units only the waterfall runs, and nothing is posted to the
            // background.
            if (bid.units.isEmpty()) {
                if (ServiceLocator.debugMode) {
                    LogUtils.log(Log.VERBOSE, bid.getLogTag(), ": Skip empty request")
                }
                waterfallManager.requestAds(this)
                return
            }
            if (ServiceLocator.debugMode) {
                LogUtils.log(Log.VERBOSE, bid.getLogTag(), ": Begin request")
            }
            // (Re-)Request and wait response.
            bid.flow = BidFlowTask(
                bid,
                ((contextRef.value as WeakReference<*>?)?.get() as Context?)
                    ?: (ServiceLocator.contextService as AppContextService).getContext()
            )
        }

        // Posts whichever flow is set, including one already running from the busy branch above.
        bid.flow?.let {
            SdkExecutor.postOnBackground(it)
        }
        // The waterfall is requested on every path that reaches this point.
        waterfallManager.requestAds(this)
    }

    /**
     * Returns false when the first value is below delay, and the request then proceeds. Otherwise,
     * with banner values 90000 and 60000, automatic mode schedules a retry in 30000 ms. Mode 5
     * logs whole minutes, (150000 - 60000) / 60000 = 1, and reports 2001.
     */
    fun checkRequestDelay(lastTime: Int, delay: Int): Boolean {
        if (lastTime < delay) return false

        if (RequestConfig.settings.loadMode.let { if (it < 0) 2 else it } != 5) {
            scheduleRequest(lastTime - delay)
        } else {
            if (ServiceLocator.debugMode) {
                LogUtils.log(
                    Log.DEBUG,
                    logLabel(),
                    "Request will be available in " + ((lastTime - delay) / 60000) + " minutes"
                )
            }
            onAdsStatus(2001)
        }
        return true
    }

    /**
     * Replaces any pending timer with action 0 after delay ms; the task holds only a weak
     * reference to this controller.
     */
    fun scheduleRequest(delay: Int) {
        if (ServiceLocator.debugMode) {
            LogUtils.log(Log.DEBUG, logLabel(), "Wait of automatic request after $delay ms")
        }
        requestTimer?.cancel()
        requestTimer = SdkExecutor.postOnBackgroundDelayed(
            delay,
            WeakActionRunnable(0, WeakReference(this))
        )
    }

    /**
     * Logs the ban, then disables every unit from the offending network on both sides.
     */
    fun onAdBanned(unit: MediationAdUnit, error: Throwable) {
        val network = (unit.networkInfo as NetworkInfo).net

        Log.e(
            "CAS.AI",
            logLabel() + " The Ad from " + network + " was banned with" + ": " + error.javaClass.name,
            error
        )

        // For "LastPage" only the manager's adListener is cleared, and no units are touched.
        if (network == "LastPage") {
            manager?.adListener = null
            return
        }

        // The message falls back to toString() when the error has no message.
        val text = error.message ?: error.toString()

        // Replace banned Waterfall units with blocked placeholders
        val waterfall = waterfallManager
        for (index in waterfall.units.indices) {
            val check = waterfall.units[index]
            // Waterfall units are detached, disposed and replaced in the array by a BlockedUnit
            // that keeps their cpm, with status 71 and the error text.
            if ((check.networkInfo as NetworkInfo).net == network) {
                check.manager = null
                check.disposeAd()
                val blocked: MediationAdUnit = BlockedUnit(check.networkInfo, check.cpm)
                blocked.statusCode = 71
                blocked.error = text
                waterfall.units[index] = blocked
            }
        }

        val bidding = biddingManager
        for (check in bidding.units) {
            // Bidding units stay in place and are only detached, disposed and marked with status
            // 71.
            if ((check.networkInfo as NetworkInfo).net == network) {
                check.manager = null
                check.disposeAd()
                check.statusCode = 71
                check.error = text
            }
        }
    }

    fun notifyListener(unit: MediationAdUnit) {
        // Dispatches the listenerRef referent, or null when unset or collected.
        Outlines.dispatchToListener((listenerRef.value as WeakReference<*>?)?.get())
    }

    /**
     * Mirrors onAdsStatus for success: it reports once per state change, and banners only update
     * state.
     */
    open fun onLoaded() {
        if (state == STATE_LOADED) return
        state = STATE_LOADED
        // Skip posting callback loaded for Banner
        if (adType == AdType.Banner) return

        val events = manager?.pendingCallbacks
        if (events != null) {
            var node = events.value as ListNode?
            while (node != null) {
                val next = node.next as ListNode?
                try {
                    // Each registered event must be an EventCallback
                    (node.item as EventCallback).onAdLoaded(adType)
                } catch (e: Throwable) {
                    Log.e("CAS", "From event", e)
                }
                node = next
            }
        }
    }

    /**
     * Clears the retry count and any pending timer, then reports loaded either immediately or
     * after the format's delay.
     */
    fun scheduleLoadedCallback() {
        retryCount = 0
        requestTimer?.cancel()
        requestTimer = null

        // While paused in manual mode, the callback is dropped entirely.
        if (state == STATE_ON_PAUSE
            && RequestConfig.settings.loadMode.let { if (it < 0) 2 else it } == 5
        ) return

        if (ServiceLocator.debugMode) {
            LogUtils.log(Log.DEBUG, logLabel(), ": Ads status: Loaded")
        }

        val delay = when (adType) {
            AdType.Banner -> ServiceLocator.bannerDelay()
            AdType.Interstitial -> AdUtils.interstitialDelayMillis()

            else -> 0
        }
        // Delays below 100 ms report at once; for example, an interstitial delay of 50 calls
        // onLoaded directly.
        if (delay < 100) {
            onLoaded()
            return
        }
        if (ServiceLocator.debugMode) {
            LogUtils.log(Log.DEBUG, logLabel(), "Wait of loaded callback after " + delay + " ms")
        }
        // Action 1 is posted with a weak reference to this controller and stored in requestTimer.
        requestTimer = SdkExecutor.postOnBackgroundDelayed(
            delay,
            WeakActionRunnable(1, WeakReference(this))
        )
    }

    /**
     * Called as units respond; it acts only once bidding and waterfall have both finished.
     */
    fun processResponse() {
        val bid = biddingManager
        // Skip processing if request is busy
        if (bid.flow != null || bid.timer.isActive()) {
            if (ServiceLocator.debugMode) {
                LogUtils.log(Log.DEBUG, logLabel(), ": Wait of Bidding response")
            }
            return
        }

        val waterfall = waterfallManager
        // Waterfall is still running
        if (waterfall.unitIndex < waterfall.units.size) {
            if (ServiceLocator.debugMode) {
                LogUtils.log(Log.DEBUG, logLabel(), ": Wait of Waterfall response")
            }
            return
        }

        requestFloor = .0

        // Review all cached units after request.
        var bidWin: BiddingAgent? = null
        // The bidding winner is the highest cached cpm, and ties go to the later unit.
        for (unit in bid.units) {
            if (unit.isAdCached() && (bidWin == null || !(bidWin.cpm > unit.cpm))) {
                bidWin = unit
            }
        }

        var waterfallWin: AdAgent? = null
        // The waterfall winner is the first cached AdAgent in array order, not the highest price.
        for (unit in waterfall.units) {
            if (unit is AdAgent && unit.isAdCached()) {
                waterfallWin = unit
                break
            }
        }

        // Has Bidding Impression?
        if (bidWin != null && (waterfallWin == null || waterfallWin.cpm < bidWin.cpm)) {
            if (waterfallWin != null && ServiceLocator.debugMode) {
                val name = (waterfallWin.networkInfo as NetworkInfo).uniqueKey
                val price = ServiceLocator.formatForPrice.format(waterfallWin.cpm)
                Log.println(Log.DEBUG, "CAS.AI", waterfall.getLogTag() + " [" + name + "] " + "Loss with " + price)
            }

            val bidPrice = bidWin.cpm
            if (ServiceLocator.debugMode) {
                val name = (bidWin.networkInfo as NetworkInfo).uniqueKey
                val price = ServiceLocator.formatForPrice.format(bidPrice)
                Log.println(Log.DEBUG, "CAS.AI", bid.getLogTag() + " [" + name + "] " + "Won with " + price)
            }

            // Start the expiration timer only once per winner
            val alreadyScheduled: Boolean
            // The winner's expiration is set to 1800000 ms (30 minutes) ahead once; a winner that
            // already has a task only gets prepareWinner and no new notice.
            if (bidWin.expirationTask != null) {
                alreadyScheduled = true
            } else {
                bidWin.expiresAt = System.currentTimeMillis() + 1800000
                bidWin.expirationTask = SdkExecutor.postOnBackgroundDelayed(
                    1800000,
                    WeakActionRunnable(2, WeakReference(bidWin))
                )
                alreadyScheduled = false
            }

            if (alreadyScheduled) {
                bid.prepareWinner(bidWin)
            } else {
                var clearingPrice: Double
                var clearingNetwork: String
                if (waterfallWin != null) {
                    clearingNetwork = waterfallWin.network
                    val waterfallPrice = waterfallWin.cpm
                    // The starting clearing price sits 10% of the gap above the waterfall price;
                    // for a bid of 2.0 and a waterfall price of 1.0, this gives 1.1.
                    clearingPrice = (bidPrice - waterfallPrice) * 0.1 + waterfallPrice
                } else {
                    clearingNetwork = ""
                    clearingPrice = .0
                }
                // Clearing price: highest other bid below the winner
                for (unit in bid.units) {
                    // Another bid strictly between the current clearing price and the winner
                    // replaces it; a bid of 1.5 would then set 1.5 and that unit's network.
                    if (unit != bidWin && clearingPrice < unit.cpm
                        && unit.cpm < bidPrice
                    ) {
                        clearingPrice = unit.cpm
                        clearingNetwork = unit.network
                    }
                }
                // With no waterfall winner and no lower bid, the price is 0 and becomes 80% of the
                // winner, so 2.0 gives 1.6.
                if (clearingPrice < .0001) {
                    // Very low clearing price: use 80% of the winning bid
                    clearingPrice = bidPrice * 0.80
                }
                if (ServiceLocator.debugMode) {
                    val name = (bidWin.networkInfo as NetworkInfo).uniqueKey
                    val price = ServiceLocator.formatForPrice.format(clearingPrice)
                    Log.println(
                        Log.VERBOSE,
                        "CAS.AI",
                        bid.getLogTag() + " [" + name + "] " + "Send Win notice, clearing price: " + price
                    )
                }
                BidNotifier(
                    bid, bidWin,
                    0,
                    clearingPrice, clearingNetwork
                ).sendNotice(bidWin)
            }
            // The bidding path returns without calling scheduleLoadedCallback here.
            return
        }

        // Has Waterfall Impression?
        if (waterfallWin != null) {
            if (bidWin != null && ServiceLocator.debugMode) {
                val name = (bidWin.networkInfo as NetworkInfo).uniqueKey
                val price = ServiceLocator.formatForPrice.format(bidWin.cpm)
                Log.println(Log.DEBUG, "CAS.AI", bid.getLogTag() + " [" + name + "] " + "Loss with " + price)
            }

            // Send loss because another Waterfall ad winner
            BidNotifier(
                bid, null, 103,
                waterfallWin.cpm,
                waterfallWin.network
            ).sendLossNotices(bid.units)

            // Every bidding unit received a loss notice with code 103 and the waterfall winner's
            // price and network.
            if (ServiceLocator.debugMode) {
                val name = (waterfallWin.networkInfo as NetworkInfo).uniqueKey
                val price = ServiceLocator.formatForPrice.format(waterfallWin.cpm)
                Log.println(Log.DEBUG, "CAS.AI", waterfall.getLogTag() + " [" + name + "] " + "Won with " + price)
            }
            scheduleLoadedCallback()
            return
        }

        // No one Impression
        var smallError = 30
        for (unit in waterfall.units) {
            if (smallError < unit.statusCode && unit.statusCode < 40) {
                smallError = unit.statusCode
            }
        }
        for (unit in bid.units) {
            if (smallError < unit.statusCode && unit.statusCode < 40) {
                smallError = unit.statusCode
            }
        }
        val errorCode = AdUtils.toErrorCode(smallError)
        // Without a manager, nothing is reported and no retry is scheduled.
        val manager = manager ?: return

        if (manager.adListener != null) {
            // Last page content is still available: report loaded.
            val tempRetryCount = retryCount
            // retryCount is saved because scheduleLoadedCallback zeroes it.
            scheduleLoadedCallback()
            // Restore retry step count
            retryCount = tempRetryCount
            // The delayed loaded callback is kept out of requestTimer, so the retry below does not
            // cancel it.
            requestTimer = null
        } else if (state == STATE_REQUESTED) {
            // A failure is reported only for a request that has not yet reported, so retries stay
            // silent.
            onAdsStatus(errorCode)
        }

        val settings = RequestConfig.settings
        // Retries happen only in automatic mode and when either side has units.
        if (settings.loadMode.let { if (it < 0) 2 else it } != 5
            && (waterfall.units.isNotEmpty() || bid.units.isNotEmpty())
        ) {
            // Retry after a growing part of the refresh interval
            if (retryCount > 200) {
                // The step count wraps to 1 after exceeding 200, which caps the delay.
                retryCount = 0
            }
            retryCount++
            scheduleRequest(
                settings.refreshInterval * 1000 / 5 * retryCount
            )
        }
    }

    override fun logLabel(): String {
        return adType.name
    }

    /**
     * Detaches this controller so it can be dropped: timers are cancelled, the manager is cleared,
     * the bid flow loses its owner, and all units are disposed.
     */
    fun releaseAds() {
        requestTimer?.cancel()
        requestTimer = null
        manager = null

        val bid = biddingManager
        bid.timer.cancel()
        bid.flow?.let {
            // The owner reference is cleared before the flow is dropped.
            it.ownerRef.value = null
            bid.flow = null
        }
        for (unit in bid.units) {
            unit.disposeAd()
        }

        val waterfall = waterfallManager
        waterfall.requestTimeout.cancel()
        for (unit in waterfall.units) {
            if (unit is AdAgent) {
                unit.manager = null
                unit.disposeAd()
            }
        }
        // Marking the waterfall finished lets processResponse skip its wait.
        waterfall.unitIndex = waterfall.units.size
    }

    /**
     * Values stored in state; 4 means the manager was not yet initialized when a request was made.
     */
    companion object {
        const val STATE_REQUESTED = 0
        const val STATE_LOADED = 1
        const val STATE_FAILED = 2
        const val STATE_ON_PAUSE = 3
        const val STATE_WAIT_INIT = 4
    }
}
