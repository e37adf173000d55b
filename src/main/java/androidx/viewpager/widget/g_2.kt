package androidx.viewpager.widget

/** Marks a pager's listener. */
interface g_2
