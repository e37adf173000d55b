package divtabs

import androidx.viewpager.widget.ViewPager
import app.parsing.ActionModel
import binding.BindingContext
import divactions.ActionBinder
import tablayout.TabData
import tabs.TabContainer

/**
 * The tab layout works with TabItem; the div model stays in item.
 */
class TabItem(@JvmField val item: TabItemModel) : TabData()

/** A div tab: the action a click on its title runs. */
class TabItemModel(@JvmField val titleClickAction: ActionModel?)

/** Runs tab-title click actions in the binding's div view. */
class TabTitleClickHandler(@JvmField val bindingContext: BindingContext, @JvmField val actionBinder: ActionBinder)

/** The pages of a div tabs view and the listener of its tab titles. */
class TabbedCardsController(@JvmField val viewPager: ViewPager, @JvmField val tabTitleListener: Any?) : TabContainer
