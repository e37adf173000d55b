/*
 * Times out or defers work using two modes picked by the constructor. Runnable mode keeps a weak
 * reference to the work inside a ValueHolder and needs a handler to count as active.
 * Mediation-unit mode starts with no target; schedule cancels earlier work, stores a weak
 * reference to the unit, starts its request and posts this task after the loading timeout, and run
 * then calls onRequestTimeout. Because targets are weakly held, a collected runnable or unit makes
 * the task inactive and turns run into a no-op.
 */
package com.velvovik.internal.impl

import android.os.Handler
import com.velvovik.mediation.MediationAdUnit
import com.velvovik.sdk.base.ScheduledTask
import com.velvovik.sdk.base.SdkExecutor
import config.RequestConfig
import org.json.JSONException
import common.ValueHolder
import java.lang.ref.WeakReference

open class TimeoutTask : ScheduledTask {
    val mode: Int

    @JvmField
    var handler: Handler? = null

    // TaskHolder in runnable mode, WeakReference to the ad unit otherwise
    @JvmField
    var target: Any? = null

    constructor(handler: Handler?, work: Runnable) {
        mode = TimeoutTask.MODE_RUNNABLE
        this.handler = handler
        this.target = ValueHolder(
            WeakReference(work),
            29
        )
    }

    constructor() {
        mode = TimeoutTask.MODE_MEDIATION_UNIT
    }

    override fun isActive(): Boolean {
        if (mode == MODE_RUNNABLE) {
            // The task goes inactive once the wrapped runnable has been collected or the handler
            // cleared.
            val runnable = ((target as ValueHolder).value as WeakReference<*>?)?.get() as Runnable?
            return runnable != null && handler != null
        } else {
            val unitRef = target as WeakReference<MediationAdUnit>?
            return unitRef?.get() != null
        }
    }

    override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    override fun run() {
        if (mode == MODE_RUNNABLE) {
            val runnable = ((target as ValueHolder).value as WeakReference<*>?)?.get() as Runnable?
            runnable?.run()
            (target as ValueHolder).value = null
            handler = null
        } else {
            handler = null
            val unitRef = target as WeakReference<MediationAdUnit>?
            val unit = unitRef?.get()
            unit?.onRequestTimeout()
            // Clearing the target makes isActive false and stops a second timeout from reaching
            // the unit.
            target = null
        }
    }

    override fun cancel() {
        if (mode == MODE_RUNNABLE) {
            val runnable = ((target as ValueHolder).value as WeakReference<*>?)?.get() as Runnable?
            if (runnable != null) {
                // Removes the wrapped runnable itself, whereas unit mode removes this task from
                // the handler.
                handler?.removeCallbacks(runnable)
                (target as ValueHolder).value = null
            }
            handler = null
        } else {
            target = null
            handler?.removeCallbacks(this)
            handler = null
        }
    }

    @Throws(JSONException::class)
    fun schedule(unit: MediationAdUnit) {
        // Cancelling first drops any earlier unit and pending post before the new unit is stored.
        cancel()
        target = WeakReference(unit)
        unit.beginRequest()
        // If beginRequest cleared the target through cancel or run, no timeout is posted.
        if (target != null) {
            SdkExecutor.postOnBackgroundDelayed(
                RequestConfig.settings.loadingTimeout, this

            )
        }
    }

    /**
     * True when no unit is held, the unit was collected, or it is the same instance as the one
     * given.
     */
    fun isOwnedBy(unit: MediationAdUnit): Boolean {
        val reference = (target as WeakReference<*>?)
        val activeUnit = reference?.get() as MediationAdUnit?
        return activeUnit == null || activeUnit == unit
    }

    companion object {
        const val MODE_MEDIATION_UNIT = 1
        const val MODE_RUNNABLE = 0
    }
}
