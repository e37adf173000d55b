package androidx.appcompat.widget

import android.view.MenuItem
import menu.MenuItemModel
import menu.MenuModel

/** Hears the pointer enter and leave a menu's items. */
interface MenuHoverListener {
    /**
     * Exit passes the platform MenuItem, enter the menu's own item model.
     */
    fun onItemHoverExit(menu: MenuModel, item: MenuItem)
    fun onItemHoverEnter(menu: MenuModel, item: MenuItemModel)
}

interface g1_2 {
    fun x(value: Int)
}

interface r_2 {
    fun f(value: Int)
}
