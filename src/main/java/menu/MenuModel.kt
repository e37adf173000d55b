package menu

import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import fontres.FontFileEntry
import typeface.StyleExtractor

/** A menu; a submenu's root is the menu it opens from. */
open class MenuModel(context: Context) : MenuBuilder(context)

/**
 * A submenu reports its parent's root, so a chain of submenus resolves to the outermost menu.
 */
class SubMenuModel(context: Context, @JvmField val parentMenu: MenuModel, @JvmField val parentItem: MenuItemModel) : MenuModel(context) {
    override fun getRootMenu(): MenuBuilder = parentMenu.rootMenu
}

/** A menu item as a hover reports it. */
class MenuItemModel(@JvmField val item: MenuItem)

/** Hears a menu's mode changes and item selections. */
interface MenuCallback {
    fun onMenuModeChange(menu: MenuModel)
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean
}

/** Hears a presenter's menus close and its submenus open. */
interface InMobiRunner {
    fun onMenuClosed(menu: MenuModel, allMenusAreClosing: Boolean)
    fun onSubMenuOpened(menu: MenuModel): Boolean
}

/** A cascading popup: its handler and the menus it shows, outermost first. */
class MenuPopup(@JvmField val handler: Handler) {
    @JvmField
    val entries = ArrayList<MenuEntry>()
}

/**
 * One shown menu of a popup.
 */
class MenuEntry(@JvmField val menu: MenuModel)

/**
 * Runs after a hover rests on an item: closes the menu shown after the hovered one, then opens the
 * item's submenu if it has one.
 */
class HoverRunnable(holder: Any?, private val next: MenuEntry?, private val item: MenuItemModel, private val menu: MenuModel, kind: Int) : Runnable {
    override fun run() {
        // Passing false closes only the menu shown after the hovered one, not the menus it opened
        // from.
        next?.menu?.close(false)
        // FLAG_PERFORM_NO_CLOSE opens the submenu while the hovered menu stays open. Disabled
        // items and items without a submenu do nothing.
        if (item.item.isEnabled && item.item.hasSubMenu()) menu.performItemAction(item.item, MenuBuilder.FLAG_PERFORM_NO_CLOSE)
    }
}

/** Kind 5 reads the style of font files; kind 12 holds the gesture detector built from a listener. */
class CallbackHolder(@JvmField val target: Any?, @JvmField val kind: Int) : StyleExtractor {
    /**
     * Kind 12: target is the detector. A null handler is passed on to GestureDetector as it is.
     */
    constructor(context: Context, listener: GestureDetector.OnGestureListener, handler: Handler?) :
        this(GestureDetector(context, listener, handler), 12)

    /**
     * Both casts throw ClassCastException for an entry that isn't a FontFileEntry.
     */
    override fun getWeight(entry: Any) = (entry as FontFileEntry).weight
    override fun isItalic(entry: Any) = (entry as FontFileEntry).italic
}
