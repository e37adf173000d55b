package androidx.appcompat.widget

import menu.InMobiRunner
import menu.MenuModel

/** A menu presenter: its own menu (d) and the callback it reports to (g). */
class n_2(@JvmField val d: MenuModel?, @JvmField val g: InMobiRunner?)
