package androidx.viewpager2.widget

/** The accessibility provider of a pager (g). */
class l_2(@JvmField val g: ViewPager2)
