/*
 * One Runnable serves many jobs: kind picks the branch and target is cast to that branch's type,
 * so a mismatched pair throws ClassCastException on run. Kinds outside 0 to 7 fall through to the
 * CustomLayout relayout.
 */
package com.vungle.ads

import android.view.View
import binding.PendingUpdate
import com.vungle.ads.internal.AdTaskRunner
import com.vungle.ads.internal.util.DelayedTask
import jobs.DispatchTask
import release.ReleaseHelper
import tasks.ScheduledTask
import views.ContainerView
import views.VisibilityTracker
import widgets.CustomLayout

// Runs the deferred work that belongs to the target; kind selects which one.
class VungleHelper(val target: Any, val kind: Int) : Runnable {

    public override fun run() {
        when(kind) {
            0 -> BaseAd.execute(target as BaseAd)
            1 -> AdTaskRunner.execute(target as AdTask)
            2 -> ScheduledTask.execute(target as ScheduledTask)
            3 -> DispatchTask.execute(target as DispatchTask)
            4 -> DelayedTask.execute(target as DelayedTask)
            5 -> {
                val item = target as ContainerView
                // The child list is built first; each child is released via the container's
                // visitor, then all are removed.
                for (view in (0 until item.childCount).map(item::getChildAt)) {
                    ReleaseHelper.releaseView(item.releaseViewVisitor, view as View)
                }
                item.removeAllViews()
            }
            6 -> (target as VisibilityTracker).isUpdatePending = false
            7 -> {
                val update = target as PendingUpdate
                // Applies the stored state only if still pending; the flag is cleared either way,
                // so a repeat run does nothing.
                if (update.isPending) {
                    update.applyState(update.state, true)
                }
                update.isPending = false
            }
            else -> (target as CustomLayout).requestLayout()
        }
    }
}
