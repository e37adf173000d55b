package ads.preview

import android.view.View
import app.parsing.ActionModel
import binding.DivRootView
import divactions.DivActionHandler
import x8.DivView

/** Runs an action of [view] in its div view, through [handler] or else the root view's handler. */
fun launchAction(action: ActionModel, divView: DivView, handler: DivActionHandler?, view: View): Boolean =
    (handler ?: (divView as? DivRootView)?.actionHandler ?: DivActionHandler())
        .handleAction(action, divView, divView.expressionResolver)
