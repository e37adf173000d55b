package com.bumptech.glide.manager

import android.view.ViewTreeObserver
import widgets.EllipsizeTextView

/**
 * A text view whose lines are limited to its height: c turns the limit on, f is its pre-draw
 * listener while one is registered.
 */
class u_2(@JvmField val d: EllipsizeTextView) {
    @JvmField
    var c = false

    @JvmField
    var f: ViewTreeObserver.OnPreDrawListener? = null
}
