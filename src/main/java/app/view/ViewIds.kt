/*
 * Exposes View.generateViewId as a static call for code needing fresh view ids.
 */
package app.view

import android.view.View

object ViewIds {
    @JvmStatic
    fun generateViewId() = View.generateViewId()
}
