package divactions

import android.content.Intent
import app.parsing.ActionModel
import expressions.ExpressionResolver
import x8.DivView

/**
 * Runs a div action's URL: div-action://set_variable?name=N&value=V sets a variable of the div view,
 * any other URL is opened by the system.
 */
open class DivActionHandler {
    open fun handleAction(action: ActionModel, view: DivView, resolver: ExpressionResolver): Boolean {
        // An action without a URL is reported as not handled.
        val url = action.url?.evaluate(resolver) ?: return false
        if (url.scheme == "div-action") {
            val name = url.getQueryParameter("name")
            // Another div-action host, or no name, is refused without opening anything.
            if (url.host != "set_variable" || name == null) return false
            view.setVariable(name, url.getQueryParameter("value") ?: "")
        } else {
            // NEW_TASK lets a non-Activity context start the activity; if nothing handles the URL,
            // startActivity throws ActivityNotFoundException.
            view.context.startActivity(Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return true
    }
}

/** Runs an action of a div view through its handler, or a plain one when it has none. */
class ActionBinder {
    /**
     * Without a handler, a new default DivActionHandler runs the action.
     */
    fun handleAction(
        divView: DivView,
        resolver: ExpressionResolver,
        action: ActionModel,
        reason: String,
        actionUid: String?,
        handler: DivActionHandler?,
    ): Boolean = (handler ?: DivActionHandler()).handleAction(action, divView, resolver)
}
