package a9

import android.graphics.drawable.Drawable
import android.view.View
import app.evsanix.background.DivBackgroundBinder
import binding.BindingContext
import app.parsing.DivBlock
import d9.DivLabelView
import expressions.ExpressionResolver
import images.ImageLoader
import subscriptions.ExpressionSubscriber
import w8.LabelMatch
import f9.ErrorCollector
import x8.IdLookup

/** Binds the base properties of a div view: its backgrounds (through the background binder) and alpha. */
class RenderCallback(@JvmField val backgroundBinder: DivBackgroundBinder) {
    /**
     * Builds its own background binder over the image loader, so each instance made this way has a
     * separate binder.
     */
    constructor(imageLoader: ImageLoader) : this(DivBackgroundBinder(imageLoader))

    /**
     * Applies the div's backgrounds, with a focused state when it has focus backgrounds, over the
     * additional layer, and applies them again when one of their expressions changes.
     */
    fun applyBackground(additionalLayer: Drawable?, view: View, context: BindingContext, subscriber: ExpressionSubscriber, div: DivBlock, oldDiv: DivBlock?) {
        // The focus check sits inside the lambda, so every reapply picks the plain or stateful
        // path from the div's fields at that moment.
        val apply = {
            val focus = div.focusBackground
            if (focus == null) {
                backgroundBinder.applyBackground(additionalLayer, view, context, div.background)
            } else {
                backgroundBinder.applyStateBackground(view, context, additionalLayer, div.background, focus)
            }
        }
        // Applied once up front; the subscriptions below only reapply on later expression changes.
        apply()
        // Subscribes only when a background list differs by reference from the old div's. With no
        // old div and both lists null, nothing is subscribed.
        if (oldDiv?.background !== div.background || oldDiv?.focusBackground !== div.focusBackground) {
            val onChange: (Any?) -> Unit = { apply() }
            // Both lists share one callback, so a change in either reapplies both.
            DivBackgroundBinder.collectReferences(div.background, context.expressionResolver, subscriber, onChange)
            DivBackgroundBinder.collectReferences(div.focusBackground, context.expressionResolver, subscriber, onChange)
        }
    }

    companion object {
        /** Applies the div's alpha and follows its changes. */
        @JvmStatic
        fun applyAlpha(view: DivLabelView, div: DivBlock, oldDiv: DivBlock?, resolver: ExpressionResolver, subscriber: ExpressionSubscriber) {
            // An unchanged alpha returns early, leaving the value and subscription of the earlier
            // bind in place.
            if (oldDiv != null && oldDiv.alpha == div.alpha) return
            view.alpha = div.alpha.evaluate(resolver).toFloat()
            subscriber.addSubscription(div.alpha.observe(resolver) { view.alpha = it.toFloat() })
        }
    }
}

/** Supplies the action handlers of a div view. */
open class ActionHandlerSource

/** Repeats a label lookup once the view is laid out, then stops listening. */
class LabelLayoutListener(
    private val idLookup: IdLookup,
    private val validator: LabelMatch,
    private val labelFor: DivLabelView,
    private val contains: Boolean,
    private val errorCollector: ErrorCollector,
    private val exception: IllegalArgumentException,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        // Removed first, so the lookup runs once even when it fails.
        labelFor.removeOnLayoutChangeListener(this)
        val id = idLookup.idOf(validator.labelId)
        // The search starts from the root view, so the label may sit outside this view's subtree;
        // NO_ID skips the search.
        val label = if (id != View.NO_ID) labelFor.rootView.findViewById<View>(id) else null
        if (label == null) {
            errorCollector.report(exception)
        } else {
            // With contains set, the label's labelFor is cleared to NO_ID instead of pointing at
            // this view.
            label.labelFor = if (contains) View.NO_ID else labelFor.id
        }
    }
}
