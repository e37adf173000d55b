/*
 * Walks a bidder's units in descending bid price order and starts at most one bid request per run.
 * It stops at the first unit that is loading, being bid on or waiting for its adapter to
 * initialize. A stopped task must be posted again, for example by the adapter's init callback or
 * by BidController.expireBid. A run that gets through every unit hands over to the controller's
 * processResponse. The bidder is held only weakly, so a collected bidder ends the run silently.
 */
package com.velvovik.internal.bidding

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.MediationInitListener
import com.velvovik.mediation.bidding.BiddingAgent
import com.velvovik.sdk.base.SdkExecutor
import logging.LogUtils
import common.ValueHolder
import java.lang.ref.WeakReference

internal class BidFlowTask(bidder: BidController, context: Context) : Runnable, MediationInitListener {

    /**
     * One request per task: every unit bid in this flow gets its id, and while it is active a
     * rerun returns at once.
     */
    val request = BidRequest(context, bidder.controller.placement)
    val log = StringBuilder()
    val ownerRef = ValueHolder(WeakReference(bidder), 29)
    /**
     * A sorted copy, so the bidder's own array keeps its order; an empty array is reused as is.
     */
    val units = bidder.run {
        if (units.isEmpty()) return@run units
        units.copyOf().also {
            if (it.size > 1) it.sortWith(bidder)
        }
    }

    init {
        units.forEach {
            if (it.statusCode == 41) {
                // Reset the error delay so the unit can be requested again
                it.setErrorDelay(it.error, 0, 0)
            }
        }
    }

    /**
     * Lines are collected only in debug mode; run clears the buffer before the loop and prints and
     * clears it after.
     */
    fun logUnitStatus(unit: BiddingAgent, stateMessage: String) {
        if (ServiceLocator.debugMode) {
            log.append("├── ").append((unit.networkInfo as NetworkInfo).uniqueKey).append(": ")
                .append(stateMessage).append('\n')
        }
    }

    override fun onMediationInitialized(wrapper: MediationAdapter) {
        SdkExecutor.postOnBackground(this)
    }

    override fun run() {
        val bidder = (ownerRef.value as WeakReference<*>?)?.get() as BidController? ?: return
        if (ServiceLocator.shouldPostpone(this)) {
            if (ServiceLocator.debugMode) {
                LogUtils.log(Log.VERBOSE, bidder.getLogTag(), ": Flow was postponed")
            }
            return
        }
        if (request.isActive()) {
            if (ServiceLocator.debugMode) {
                LogUtils.log(Log.VERBOSE, bidder.getLogTag(), ": Flow is already running")
            }
            return
        }
        if (ServiceLocator.debugMode) {
            log.setLength(0)
            log.append("Flow state").append('\n')
        }

        val controller = bidder.controller
        for (unit in units) {
            when {
                // A loading unit halts the whole flow, so no lower-priced unit is requested
                // meanwhile.
                unit.statusCode == 2 -> {
                    if (ServiceLocator.debugMode) {
                        Log.println(
                            Log.VERBOSE, "CAS.AI",
                            "${bidder.getLogTag()} [${(unit.networkInfo as NetworkInfo).uniqueKey}] Loading"
                        )
                    }
                    return
                }

                !unit.isRequestAllowed() -> {
                    if (unit.error.isEmpty()) {
                        logUnitStatus(unit, "Penalty")
                    } else {
                        logUnitStatus(unit, unit.error)
                    }
                }

                // A cached bid passes its cpm to the controller's request floor before any cheaper
                // unit is requested.
                unit.isAdCached() -> {
                    logUnitStatus(unit, "Received")
                    val cpm = unit.cpm
                    ((ownerRef.value as WeakReference<*>?)?.get() as BidController?)?.controller?.applyRequestFloor(cpm)
                }

                else -> {
                    // A unit requested before gets status 102 without an agent and 2 with one,
                    // before it is requested again.
                    if (unit.lastRequestTime != 0L) {
                        unit.setBidStatus(if (unit.adAgent == null) 102 else 2)
                    }
                    try {
                        val wrapper = ServiceLocator.networks.findAdapter(unit.network)
                        if (wrapper == null) {
                            unit.error = "Adapter not found"
                            logUnitStatus(unit, unit.error)
                        } else if (wrapper.isInitialized) {
                            if (ServiceLocator.debugMode) {
                                Log.println(
                                    Log.VERBOSE, "CAS.AI",
                                    "${bidder.getLogTag()} [${(unit.networkInfo as NetworkInfo).uniqueKey}] Begin request"
                                )
                            }
                            unit.manager = bidder
                            request.startBid(unit, controller.requestFloor)
                            // Only one bid runs per pass: returning here leaves the remaining
                            // units for a later run.
                            return
                        } else {
                            val initError = wrapper.errorMessage
                            if (initError != null) {
                                logUnitStatus(unit, "Init error: $initError")
                                unit.error = initError
                            } else {
                                if (ServiceLocator.debugMode) {
                                    Log.println(
                                        Log.VERBOSE, "CAS.AI",
                                        "${bidder.getLogTag()} [${(unit.networkInfo as NetworkInfo).uniqueKey}] Wait of network initialization"
                                    )
                                }
                                unit.error = "Initialize"
                                // Status 1 and error Initialize mark the unit as waiting; this
                                // task is the init listener, so onMediationInitialized posts it
                                // again.
                                unit.statusCode = 1
                                wrapper.initialize(this)
                                return
                            }
                        }
                    } catch (e: ActivityNotFoundException) {
                        unit.onRequestFailed("Required Activity context", 0, 5000)
                    } catch (e: Throwable) {
                        unit.onRequestFailed(e.toString(), 0, 360000)
                    } finally {
                        // Runs on every path out of the try, including the returns above, so the
                        // listener sees each unit the loop touched here.
                        controller.notifyListener(unit)
                    }
                }
            }
        }
        if (ServiceLocator.debugMode) {
            Log.println(Log.VERBOSE, "CAS.AI", bidder.getLogTag() + ": " + log.toString())
            log.setLength(0)
        }
        // Only the flow still registered on the bidder clears it and triggers processResponse; a
        // replaced flow just logs the mismatch.
        if (this == bidder.flow) {
            bidder.flow = null
            controller.processResponse()
        } else if (ServiceLocator.debugMode) {
            LogUtils.log(Log.VERBOSE, bidder.getLogTag(), ": Request Task mismatch")
        }
    }
}
