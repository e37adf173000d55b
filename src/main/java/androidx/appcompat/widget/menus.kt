package androidx.appcompat.widget

import android.view.MenuItem
import menu.MenuItemModel
import menu.MenuModel

/** Hears the pointer enter (s) and leave (e) a menu's items. */
interface s2_2 {
    fun e(menu: MenuModel, item: MenuItem)
    fun s(menu: MenuModel, item: MenuItemModel)
}

interface g1_2 {
    fun x(value: Int)
}

interface r_2 {
    fun f(value: Int)
}
