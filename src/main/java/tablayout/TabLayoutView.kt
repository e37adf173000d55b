package tablayout

interface OnTabSelectedListener {
    fun onTabSelected(tab: Tab)
    fun onTabReselected(tab: Tab)
}

class Tab(@JvmField val position: Int)

/** One tab's data in a tab layout. */
open class TabData

/** A row of tabs: the host that owns the pages, and the data of each tab. */
class TabLayoutView {
    @JvmField
    var tabHost: Any? = null
    @JvmField
    var tabDataList: List<*>? = null
}
