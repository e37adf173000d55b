package androidx.appcompat.widget

import menu.InMobiRunner
import menu.MenuModel

/** A menu presenter: its own menu and the callback it reports to. */
class MenuPresenterState(@JvmField val menu: MenuModel?, @JvmField val callback: InMobiRunner?)
