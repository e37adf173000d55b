package androidx.appcompat.app

import android.view.Window
import androidx.appcompat.widget.Toolbar

/** An action bar drawn by a toolbar that reports its menu panel to the window callback. */
class ToolbarMenuHost(@JvmField val toolbar: Toolbar, @JvmField val windowCallback: Window.Callback)
