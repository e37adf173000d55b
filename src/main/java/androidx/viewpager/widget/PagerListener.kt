package androidx.viewpager.widget

/** Marks a pager's listener. */
interface PagerListener
