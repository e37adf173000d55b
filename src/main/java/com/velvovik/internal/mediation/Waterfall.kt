/*
 * Runs one ad type's mediation waterfall. Each pass walks the units in array order, creates agents
 * through initialized adapters, starts one load and then waits on requestTimeout and the agent's
 * load callbacks. unitIndex is the pass cursor; when it equals units.size, no pass is running.
 * Each new pass lowers the priority threshold held in remainingRequests, and once that reaches
 * zero the controller's processResponse is called instead. Work resumes through run, which is
 * posted on the background executor or called when an adapter finishes initializing, and a load
 * from any agent cuts the current pass short.
 */
package com.velvovik.internal.mediation

import ads.preview.AdViewSize
import ads.preview.AdType
import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import com.velvovik.internal.impl.TimeoutTask
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.MediationAdUnit
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.MediationInitListener
import com.velvovik.sdk.base.SdkExecutor
import logging.LogUtils
import java.lang.ref.WeakReference

internal class Waterfall(
    val type: AdType,
    val units: Array<MediationAdUnit>,
    private var remainingRequests: Int,
    private val controller: AdRequestController
) : Runnable, MediationInitListener, MediationManager, LoadListener {

    /**
     * Starting at units.size means no pass is running until requestAds resets the cursor to 0.
     */
    var unitIndex = units.size
    /**
     * Maps a network name to the agent currently loading for it. run refuses to start a second
     * agent of the same network while one is listed, and a callback removes an entry only when the
     * entry holds that same agent.
     */
    private val agentsByNetwork = HashMap<String, AdAgent>()

    /**
     * Tracks which agent's load the current pass is waiting on; requestTimeout.schedule(agent) in
     * run sets that owner.
     */
    val requestTimeout = TimeoutTask()

    override fun getAdType(): AdType {
        return type
    }

    override fun getLogTag(): String {
        return "${controller.logLabel()} Waterfall"
    }

    /**
     * Gives null when contextRef's value is null or its reference has been cleared.
     */
    override fun getContext(): Context? = (controller.contextRef.value as WeakReference<*>?)?.get() as Context?

    override fun onAgentFailed(agent: AdAgent) {
        if (agentsByNetwork.isNotEmpty()) {
            val network = (agent.networkInfo as NetworkInfo).net
            if (agentsByNetwork[network] == agent) agentsByNetwork.remove(network)
        }
        val timeout = requestTimeout
        // Only the agent holding requestTimeout advances the waterfall. Callbacks from other agents
        // update state only.
        if (timeout.isOwnedBy(agent)) {
            timeout.cancel()
            // run resumes at unitIndex, which still points at this agent's slot because run
            // returned without advancing after scheduling it.
            SdkExecutor.postOnBackground(this)
        }
    }

    override fun onAgentLoaded(agent: AdAgent) {
        if (agentsByNetwork.isNotEmpty()) {
            val network = (agent.networkInfo as NetworkInfo).net
            if (agentsByNetwork[network] == agent) agentsByNetwork.remove(network)
        }
        val timeout = requestTimeout
        if (timeout.isOwnedBy(agent)) timeout.cancel()

        val controller = controller
        // The loaded agent's cpm goes to the controller first. A pass still in progress is then
        // ended and the next one begun; otherwise the loaded callback is scheduled.
        controller.applyRequestFloor(agent.cpm)
        if (unitIndex < units.size) {
            unitIndex = units.size
            requestNext(controller)
        } else {
            controller.scheduleLoadedCallback()
        }
    }

    override fun onUnitUpdated(unit: MediationAdUnit) {
        controller.notifyListener(unit)
    }

    override fun getAdSize(): AdViewSize? {
        return controller.placement
    }

    /**
     * Replaces units[index] with the agent the adapter builds: flags 1, 2 and 4 use initBanner,
     * initInterstitial and initRewarded. A failure leaves the unit in place with an error and
     * status 51, or status 1 when an Activity is missing, so a later pass calls createAgent again.
     * After any attempt with an adapter, the parsed settings cache is dropped and the listener is
     * told about whatever now sits at index.
     */
    fun createAgent(index: Int, adapter: MediationAdapter?) {
        val unit = units[index]
        if (adapter == null) {
            Log.println(
                Log.WARN, "CAS.AI",
                getLogTag() + " [" + (unit.networkInfo as NetworkInfo).uniqueKey + "] Try create agent with lost adapter"
            )
            return
        }
        try {
            val agent = when (type.flag()) {
                // controller.placement must be non-null here; a null throws NullPointerException,
                // which the Throwable branch records as status 51.
                1 -> adapter.initBanner(unit.networkInfo, controller.placement!!)
                2 -> adapter.initInterstitial(unit.networkInfo)
                4 -> adapter.initRewarded(unit.networkInfo)
                else -> throw NotImplementedError()
            }
            agent.initManager(this, unit.cpm, unit.networkInfo)
            units[index] = agent
            if (ServiceLocator.debugMode) {
                Log.println(
                    Log.VERBOSE, "CAS.AI",
                    "${getLogTag()} [${(unit.networkInfo as NetworkInfo).uniqueKey}] Agent created"
                )
            }
        } catch (e: NotImplementedError) {
            if (ServiceLocator.debugMode) {
                Log.println(
                    Log.DEBUG, "CAS.AI",
                    getLogTag() + " [" + (unit.networkInfo as NetworkInfo).uniqueKey + "] Create for not supported format"
                )
            }
            unit.error = "Format not supported"
            unit.statusCode = 51
        } catch (e: ActivityNotFoundException) {
            if (ServiceLocator.debugMode) {
                Log.println(
                    Log.DEBUG, "CAS.AI",
                    getLogTag() + " [" + (unit.networkInfo as NetworkInfo).uniqueKey + "] " +
                            "Init Agent delayed: $e"
                )
            }
            unit.error = "Wait of Activity"
            unit.statusCode = 1
        } catch (e: Throwable) {
            unit.error = e.localizedMessage ?: ""
            val message = "Create failed: ${unit.error}"
            Log.println(
                Log.WARN, "CAS.AI",
                getLogTag() + " [" + (unit.networkInfo as NetworkInfo).uniqueKey + "] " + message
            )
            unit.statusCode = 51
        }

        (unit.networkInfo as NetworkInfo).cachedSettings = null
        onUnitUpdated(units[index])
    }

    /**
     * The agent left the waterfall for the screen, so its loads are no longer the waterfall's.
     */
    fun detach(agent: AdAgent) {
        agent.loadListener = null
    }

    /**
     * Ends the current pass and either starts the next one or hands over to processResponse.
     * Example: with remainingRequests 2, the first call leaves 1 and runs units of priority 1 or
     * more. The second call leaves 0 and runs units of priority 0 or more. The third call goes to
     * processResponse. Before each new pass, any cached agent among the units schedules the loaded
     * callback.
     */
    fun requestNext(controller: AdRequestController) {
        // Moving the cursor to the end makes requestAds start the new pass from unit 0.
        unitIndex = units.size

        if (ServiceLocator.debugMode) {
            val tag = getLogTag()
            if (units.isNotEmpty()) {
                // One character per unit status
                Log.println(Log.VERBOSE, "CAS.AI", "$tag: " + units.joinToString(
                    separator = "",
                    transform = {
                        when (it.statusCode) {
                            0 -> "*"
                            1 -> "_"
                            2 -> "~"
                            3 -> "+"
                            30, 36 -> "-"
                            40 -> "T"
                            32, 33 -> "-"
                            51 -> "_"
                            52 -> "-"
                            71, 72, 73 -> ">"
                            else -> "?"
                        }
                    }
                ))
            }
        }

        var priorityLeft = remainingRequests
        if (priorityLeft > 0) {
            priorityLeft -= 1
            remainingRequests = priorityLeft
            val hasReady = units.any {
                if (it is AdAgent && it.isAdCached()) {
                    true
                } else false
            }
            if (hasReady) controller.scheduleLoadedCallback()
            requestAds(controller)
        } else controller.processResponse()
    }

    /**
     * Starts a pass at 0 when none is running. While a pass is running, it instead passes the
     * first ready agent's cpm to applyRequestFloor. Either way, run is posted to the background
     * executor.
     */
    fun requestAds(controller: AdRequestController) {
        if (unitIndex >= units.size) {
            unitIndex = 0
            if (ServiceLocator.debugMode) {
                LogUtils.log(Log.VERBOSE, getLogTag(), "Begin request with priority $remainingRequests")
            }
        } else {
            val agent = findReadyAgent()
            if (agent != null) {
                controller.applyRequestFloor(agent.cpm)
            }
        }
        SdkExecutor.postOnBackground(this)
    }

    /**
     * Returns the first cached agent in array order that may show now, meaning the network is
     * available or the agent allows showing without it.
     */
    fun findReadyAgent(): AdAgent? {
        val hasNetwork = ServiceLocator.networkMonitor.isNetworkAvailable()
        units.forEach { unit ->
            if (unit is AdAgent && unit.isAdCached()) {
                if (hasNetwork || unit.isShowWithoutNetwork) {
                    return unit
                } else if (ServiceLocator.debugMode) {
                    Log.println(
                        Log.DEBUG, "CAS.AI",
                        getLogTag() + " [" + (unit.networkInfo as NetworkInfo).uniqueKey +
                                "] Ready but show are not allowed without network connection"
                    )
                }
            }
        }
        return null
    }

    /**
     * Re-enters run, which retries the unit at unitIndex that started the initialization, since
     * run returned there without advancing.
     */
    override fun onMediationInitialized(wrapper: MediationAdapter) {
        run()
    }

    override fun run() {
        // A postponed run returns without moving the cursor, so the pass resumes where it stopped
        // when run is invoked again.
        if (ServiceLocator.shouldPostpone(this)) {
            if (ServiceLocator.debugMode) {
                LogUtils.log(Log.VERBOSE, getLogTag(), ": Request was postponed")
            }
            return
        }

        val controller = controller
        while (unitIndex < units.size) {
            val unit = units[unitIndex]
            // Units below the threshold wait for a later pass with a smaller remainingRequests;
            // for example, priority 0 is skipped while remainingRequests is 1.
            if ((unit.networkInfo as NetworkInfo).priority < remainingRequests) {
                ++unitIndex
                continue
            }

            val floor = controller.requestFloor
            // Once a unit's cpm is under a positive floor, the rest of this pass is dropped and
            // requestNext begins the next pass.
            if (floor > 0 && unit.cpm < floor) {
                if (ServiceLocator.debugMode) {
                    Log.println(
                        Log.DEBUG, "CAS.AI",
                        getLogTag() + " [" + (unit.networkInfo as NetworkInfo).uniqueKey + "] " +
                                "Skipped with floor $floor"
                    )
                }
                unitIndex = units.size
                break
            }

            val adapter = ServiceLocator.networks.findAdapter((unit.networkInfo as NetworkInfo).net)
            // Captured before any error is written here, so the listener hears only about a unit's
            // first error in these branches.
            val noErrorYet = unit.error.isEmpty()
            if (adapter != null) {
                if (adapter.isInitialized) {
                    // Units still at status 1 get an agent created in place before the agent
                    // checks below.
                    if (unit.statusCode == 1) {
                        createAgent(unitIndex, adapter)
                    }

                    val agent = units[unitIndex] as? AdAgent
                    if (agent != null) {
                        // Status 2 returns without advancing or notifying, leaving the pass parked
                        // on this unit.
                        if (agent.statusCode == 2) return
                        if (agent.isRequestAllowed()) {
                            try {
                                // The finally block notifies the listener on every path through
                                // this try, including the early returns after onRequestSuccess and
                                // after scheduling the timeout.
                                if (agent.contentListener != null) {
                                    agent.error = "Agent still visible"
                                } else {
                                    agent.loadListener = this

                                    // An ad that is already cached is reported as a success at
                                    // once, without starting a new load.
                                    if (agent.isAdCached()) {
                                        agent.onRequestSuccess()
                                        return
                                    }

                                    val network = (agent.networkInfo as NetworkInfo).net
                                    val processedAgent = agentsByNetwork[network]
                                    if (processedAgent != null && processedAgent != agent) {
                                        agent.error = "Another is already processed"
                                    } else {
                                        if (ServiceLocator.debugMode) {
                                            val uniqueKey = (agent.networkInfo as NetworkInfo).uniqueKey
                                            Log.println(
                                                Log.VERBOSE, "CAS.AI",
                                                "${getLogTag()} [$uniqueKey] Begin request"
                                            )
                                        }

                                        // Registering the agent and making it the timeout's owner
                                        // parks the pass here until the agent's load callbacks
                                        // continue it.
                                        agentsByNetwork[network] = agent
                                        requestTimeout.schedule(agent)
                                        return
                                    }
                                }
                            } catch (e: ActivityNotFoundException) {
                                agent.onRequestFailed("Required Activity context", 0, 5000)
                            } catch (e: Throwable) {
                                agent.onRequestFailed(e.toString(), 0, 360000)
                            } finally {
                                controller.notifyListener(agent)
                            }
                        }
                    }
                } else {
                    val errorMessage = adapter.errorMessage
                    if (errorMessage == null) {
                        unit.error = "Initializing"
                        // Initialization starts with this waterfall as listener, and the pass
                        // stops until onMediationInitialized.
                        adapter.initialize(this)
                        if (noErrorYet) {
                            controller.notifyListener(unit)
                        }
                        return
                    }
                    // An adapter that reported an init error is skipped, with its message recorded
                    // on the unit.
                    unit.error = errorMessage
                    if (noErrorYet) {
                        controller.notifyListener(unit)
                    }
                }
            } else {
                unit.error = "Adapter not found"
                unit.statusCode = 52
                if (noErrorYet) {
                    controller.notifyListener(unit)
                }
            }
            // Only units that neither started a load nor parked the pass reach here and advance
            // the cursor.
            unitIndex++
        }
        // Running off the end of the array, or hitting the floor, ends the pass.
        requestNext(controller)
    }
}
