package com.bumptech.glide.manager

import android.view.ViewTreeObserver
import widgets.EllipsizeTextView

/**
 * A text view whose lines are limited to its height: limitLines turns the limit on, preDrawListener
 * is its pre-draw listener while one is registered.
 */
class LineLimitState(@JvmField val view: EllipsizeTextView) {
    @JvmField
    var limitLines = false

    /**
     * Holding the listener lets it be removed from the tree observer later.
     */
    @JvmField
    var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
}
