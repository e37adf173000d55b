package androidx.viewpager2.widget

/** The accessibility provider of a pager. */
class PagerAccessibilityProvider(@JvmField val pager: ViewPager2)
