package androidx.appcompat.app

import android.view.Window
import androidx.appcompat.widget.Toolbar

/** An action bar drawn by a toolbar (a) that reports its menu panel to the window callback (b). */
class z0_2(@JvmField val a: Toolbar, @JvmField val b: Window.Callback)
