package app.parsing

import android.net.Uri
import expressions.Expression

/** A div action: the URL it runs, whether it is enabled and the URL its use is logged to. */
data class ActionModel(
    @JvmField val url: Expression<Uri>?,
    @JvmField val isEnabled: Expression<Boolean> = Expression(true),
    @JvmField val logUrl: Expression<Uri>? = null,
)
