package w9

import app.parsing.Div
import expressions.ExpressionResolver

/** A div view that runs a hook when it is detached. */
interface BindableView {
    /**
     * The action takes and returns nothing and runs when the view is detached.
     */
    fun setOnDetach(action: () -> Unit)
}

/** A div with the resolver its expressions read. */
data class ResolvedItem(val div: Div, val resolver: ExpressionResolver)
