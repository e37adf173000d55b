package binding

import android.content.Context
import divactions.DivActionHandler
import expressions.ExpressionResolver
import x8.DivView

/** The div view being bound and the resolver its expressions read. */
data class BindingContext(@JvmField val divView: DivView, @JvmField val expressionResolver: ExpressionResolver)

/** The root div view: it runs the actions of its divs through [actionHandler]. */
open class DivRootView(context: Context) : DivView(context) {
    /**
     * Starts with its own handler; it may be set to null or replaced.
     */
    @JvmField
    var actionHandler: DivActionHandler? = DivActionHandler()
}

/** Binds a div's data to its view. */
open class DataBinder
