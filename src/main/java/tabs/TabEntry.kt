package tabs

class TabEntry(@JvmField val position: Int)

interface TabListener {
    fun onTabUnselected(tab: TabEntry)
}

/**
 * Told when a tab becomes selected; TabListener hears when one stops being selected.
 */
interface TabSelectedListener {
    fun onTabSelected(tab: TabEntry)
}

/** Owns the pages that a tab row switches. */
interface TabContainer
