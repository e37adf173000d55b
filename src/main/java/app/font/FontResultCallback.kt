package app.font

import android.os.Handler
import com.google.android.material.resources.TextAppearanceFontCallback

/** Hears a font load finish, for a text appearance's async font. */
abstract class FontResultCallback(@JvmField val handler: Handler?) : TextAppearanceFontCallback()
