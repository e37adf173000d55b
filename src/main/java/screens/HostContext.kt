package screens

import android.content.Context
import android.content.ContextWrapper

/** The context a screen is hosted in. */
open class HostContext(base: Context) : ContextWrapper(base)
