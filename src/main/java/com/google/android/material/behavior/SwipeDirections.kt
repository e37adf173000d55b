package com.google.android.material.behavior

/** The behavior's swipe direction, which material keeps package-private with no getter. */
val SwipeDismissBehavior<*>.direction: Int
    get() = swipeDirection
