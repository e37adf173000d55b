/*
 * Binds parsed div models onto Android views: background tint and alpha, typeface, layout weights,
 * text alignment, label-for links after validation, and actions that launch when their enabled
 * value turns true. The five constructors store different collaborators in the same five untyped
 * fields, and each method casts those fields to the type it expects, so a method relies on the
 * instance having been built by the matching constructor. Action state lives in three maps: each
 * view's bound actions, each action's subscription and view, and the views that already have a
 * detach hook.
 */
package ads.preview

import a9.ActionHandlerSource
import a9.LabelLayoutListener
import a9.RenderCallback
import bb.TagLogger
import binding.BindingContext
import d9.DivLabelView
import app.tagdata.TagDataForwarder
import app.tagdata.TagDataHolder
import f9.ErrorCollectors
import g4.VariableBinder
import j8.ActionHandlerProvider
import j8.ActionStorage
import l1.TextLayoutUtils
import o8.ImageCache
import ea.DivLayoutParams
import expressions.ExpressionResolver as Resolver
import w8.LabelMatch
import w8.LabelRule
import w9.BindableView
import w9.ResolvedItem
import wb.StringMatcher
import x8.ActionBinding
import x8.BindingPresenter
import x8.DivView
import x8.NameTable
import app.parsing.Div
import app.parsing.DivBlock
import app.parsing.ActionModel
import app.parsing.ImageScaleMode
import app.parsing.ImageTileMode
import app.parsing.LayoutSpec
import android.view.View
import androidx.core.view.ViewCompat
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService

class DivViewBinder {

    // Each constructor fills these fields with its own kind of values.
    @JvmField
    val renderCallback: Any
    /**
     * Read as NameTable by applyTypeface; the two-presenter constructor stores a BindingPresenter
     * here instead.
     */
    @JvmField
    val nameTable: Any
    /**
     * With the two-presenter constructor, a weak map from each view to the set of actions
     * currently bound to it; entries go away once the view is no longer strongly reachable.
     */
    @JvmField
    val actionBindings: Any
    /**
     * With the two-presenter constructor, maps each bound action to its ActionBinding
     * (subscription plus view reference); keyed by action, so an action has at most one binding.
     */
    @JvmField
    var actionTrigger: Any
    /**
     * With the two-presenter constructor, marks views that already got a detach hook so it is
     * installed once per view; bindLabelFor reads this field as ErrorCollectors instead.
     */
    @JvmField
    var visibilityBindings: Any

    /**
     * Fills every field with fixed strings, so methods that cast the fields to other types cannot
     * run on such an instance.
     */
    constructor() {
        renderCallback = "CAS.AI Test Ad"
        nameTable = "Nice job! You're displaying test ad from CAS.AI."
        actionBindings = "https://cas.ai"
        actionTrigger = "https://psdata.psvgamestudio.com/PSVData/cas_bg.jpg"
        visibilityBindings = "https://github.com/velvovik.png?size=256"
    }

    constructor(
        renderCallback: RenderCallback,
        tagDataForwarder: TagDataForwarder,
        tagDataHolder: TagDataHolder,
        adsLogger: TagLogger,
        ownLogger: TagLogger
    ) {
        this.renderCallback = renderCallback
        nameTable = tagDataForwarder
        actionBindings = tagDataHolder
        actionTrigger = adsLogger
        visibilityBindings = ownLogger
    }

    constructor(
        renderCallback: RenderCallback,
        actionStorage: ActionStorage,
        actionHandlers: ActionHandlerSource,
        imageCache: ImageCache,
        executorService: ExecutorService
    ) {
        this.renderCallback = renderCallback
        nameTable = actionStorage
        actionBindings = actionHandlers
        actionTrigger = imageCache
        visibilityBindings = executorService
    }

    /**
     * applyTypeface casts nameTable to NameTable and bindLabelFor casts visibilityBindings to
     * ErrorCollectors, so both rely on an instance built here.
     */
    constructor(
        renderCallback: RenderCallback,
        nameTable: NameTable,
        actionHandlers: ActionHandlerProvider,
        variableBinder: VariableBinder,
        errorCollectors: ErrorCollectors
    ) {
        this.renderCallback = renderCallback
        this.nameTable = nameTable
        actionBindings = actionHandlers
        actionTrigger = variableBinder
        visibilityBindings = errorCollectors
    }

    /**
     * Creates the three empty maps that bindActions, unbindAction and the detach hook cast these
     * fields to.
     */
    constructor(
        divVisibilityBinder: BindingPresenter,
        actionBinder: BindingPresenter
    ) {
        renderCallback = divVisibilityBinder
        nameTable = actionBinder
        actionBindings = WeakHashMap<View, MutableSet<ActionModel>>()
        actionTrigger = HashMap<ActionModel, ActionBinding>()
        visibilityBindings = WeakHashMap<View, Unit>()
    }


    /**
     * A missing or zero tint passes null as the background; otherwise the view's native background
     * drawable is tinted and passed on, or null if it has none. Alpha is applied after the
     * background, with the same subscriber.
     */
    fun applyBackgroundTint(inputView: DivLabelView, context: BindingContext, div: DivBlock, oldDiv: DivBlock?) {
        val resolver = context.expressionResolver
        val tintColor = div.tint?.color?.evaluate(resolver) ?: 0
        val tintedBackground = if (tintColor != 0) {
            inputView.nativeBackground?.apply { setTint(tintColor) }
        } else {
            null
        }
        val callback = renderCallback as RenderCallback
        val subscriber = TextLayoutUtils.subscriberOf(inputView)
        callback.applyBackground(
            tintedBackground,
            inputView,
            context,
            subscriber,
            div,
            oldDiv
        )
        RenderCallback.applyAlpha(inputView, div, oldDiv, context.expressionResolver, subscriber)
    }

    /**
     * The font family may evaluate to null; the weight is always evaluated.
     */
    fun applyTypeface(inputView: DivLabelView, div: DivBlock, resolver: Resolver) {
        inputView.typeface = (nameTable as NameTable)
            .resolve(div.fontFamily?.evaluate(resolver), div.fontWeight.evaluate(resolver))
    }

    /**
     * Does nothing when the action is not bound; otherwise the binding is removed and its
     * subscription closed before the view's set is touched.
     */
    fun unbindAction(action: ActionModel) {
        val trigger = (actionTrigger as HashMap<ActionModel, ActionBinding>).remove(action) ?: return
        trigger.subscription.close()

        // If the view is no longer reachable, only the subscription is closed.
        val host = trigger.view.get() ?: return
        (actionBindings as WeakHashMap<View, MutableSet<ActionModel>>)[host]?.remove(action)
    }

    /**
     * Diffs the requested actions against those already bound to the view. Example: old {A, B} and
     * new [B, C] keep B's subscription, close A, subscribe C, and leave {B, C} stored for the
     * view.
     */
    fun bindActions(
        view: View,
        divView: DivView,
        resolver: Resolver,
        div: Div,
        actions: List<ActionModel>
    ) {
        // Views that are not BindableView never get the hook, so their subscriptions end only
        // through a later rebind or unbindAction.
        if (!(visibilityBindings as WeakHashMap<View, Unit>).containsKey(view) && view is BindableView) {
            view.setOnDetach {
                val bindings = (actionBindings as WeakHashMap<View, MutableSet<ActionModel>>)[view]
                    ?: return@setOnDetach
                for (binding in bindings) {
                    val action = (actionTrigger as HashMap<ActionModel, ActionBinding>).remove(binding)
                    // Only subscriptions whose binding still points at this view are closed.
                    if (action?.view?.get() === view) {
                        action.subscription.close()
                    }
                }
                bindings.clear()
            }
            (visibilityBindings as WeakHashMap<View, Unit>)[view] = Unit
        }

        val bindings = actionBindings as WeakHashMap<View, MutableSet<ActionModel>>
        val oldActions: Set<ActionModel> = bindings[view] ?: emptySet()

        // Actions kept from the previous binding.
        val keptActions = actions.toMutableSet()
        keptActions.retainAll(oldActions)
        // This is a copy, so the additions below leave keptActions unchanged.
        val resultActions = keptActions.toMutableSet()

        // Clean up unnecessary triggers
        for (action in oldActions) {
            // Each old action not requested again has its subscription closed and its entry
            // removed.
            if (action !in keptActions) {
                (actionTrigger as HashMap<ActionModel, ActionBinding>).remove(action)?.subscription?.close()
            }
        }

        // Add new triggers
        for (action in actions) {
            if (action !in keptActions) {
                resultActions += action

                // Clears any binding this action still has, possibly on another view, so an action
                // is tied to one view at a time.
                unbindAction(action)

                val triggers = actionTrigger as HashMap<ActionModel, ActionBinding>
                val trigger = action.isEnabled.observe(resolver) {
                    if (it) launchAction(action, divView, null, view)
                }
                triggers[action] = ActionBinding(trigger, view)
            }
        }
        // Replaces the view's set with kept plus new actions, so dropped actions leave it.
        bindings[view] = resultActions
    }

    companion object {
        @JvmStatic
        fun applyLayoutWeights(view: View, resolver: Resolver, layout: LayoutSpec) {
            val weight = layout.weight
            val params = view.layoutParams as? DivLayoutParams
            if (params != null) {
                // Values outside the Int range are clamped to it; a missing value means 1.
                val value = if (weight != null) {
                    weight.evaluate(resolver).toLong()
                        .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
                } else {
                    1
                }
                // Comparing first avoids requesting a layout when the value is unchanged.
                if (params.weight != value) {
                    params.weight = value
                    view.requestLayout()
                }
            }
            val minWeight = layout.minWeight
            val minParams = view.layoutParams as? DivLayoutParams
            if (minParams != null) {
                // minWeight follows the same clamping and default of 1 as weight.
                val value = if (minWeight != null) {
                    minWeight.evaluate(resolver).toLong()
                        .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
                } else {
                    1
                }
                if (minParams.minWeight != value) {
                    minParams.minWeight = value
                    view.requestLayout()
                }
            }
        }

        @JvmStatic
        fun bindLabelFor(
            binder: DivViewBinder,
            validator: LabelMatch,
            text: String,
            labelFor: DivLabelView,
            divView: DivView
        ) {
            // Kind 0 calls a condition callback and any other kind matches the text with a
            // StringMatcher; in both, empty text with the required flag also counts as a match.
            val rule = validator.rule as LabelRule
            val contains = when (rule.kind) {
                0 -> rule.required && text.isEmpty() || (rule.condition as () -> Boolean).invoke()
                else -> rule.required && text.isEmpty() || (rule.condition as StringMatcher).matches(text)
            }
            // The result is stored in the variable as the string "true" or "false".
            divView.setVariable(validator.variableName, contains.toString())

            val labelId = validator.labelId
            // Built once and reported when the label id has no view id or no view with that id
            // exists under the root.
            val exception = IllegalArgumentException("Can't find label with id '$labelId'")
            val errorCollector = (binder.visibilityBindings as ErrorCollectors)
                .collectorFor(divView.dataTag, divView.divData)
            val idLookup = divView.viewComponent.idLookup

            // Label wiring needs a laid-out tree; otherwise the same inputs go to a layout
            // listener that does the work later.
            if (ViewCompat.isLaidOut(labelFor) && !labelFor.isLayoutRequested) {
                val labelViewId = idLookup.idOf(labelId)
                if (labelViewId != View.NO_ID) {
                    val label = labelFor.rootView.findViewById<View>(labelViewId)
                    if (label != null) {
                        // A match clears the label's target; otherwise the label points at the
                        // input view.
                        label.labelFor = if (contains) View.NO_ID else labelFor.id
                    } else {
                        errorCollector.report(exception)
                    }
                } else {
                    errorCollector.report(exception)
                }
            } else {
                labelFor.addOnLayoutChangeListener(
                    LabelLayoutListener(
                        idLookup,
                        validator,
                        labelFor,
                        contains,
                        errorCollector,
                        exception
                    )
                )
            }
        }

        @JvmStatic
        fun applyAlignment(
            inputView: DivLabelView,
            alignHorizontal: ImageScaleMode?,
            alignVertical: ImageTileMode?
        ) {
            inputView.gravity = TextLayoutUtils.gravityOf(alignHorizontal, alignVertical)
            // LEFT and START map to view-start, RIGHT and END to view-end, and null or any other
            // value falls back to view-start.
            inputView.textAlignment = when (alignHorizontal) {
                ImageScaleMode.LEFT -> View.TEXT_ALIGNMENT_VIEW_START
                ImageScaleMode.CENTER -> View.TEXT_ALIGNMENT_CENTER
                ImageScaleMode.RIGHT -> View.TEXT_ALIGNMENT_VIEW_END
                ImageScaleMode.START -> View.TEXT_ALIGNMENT_VIEW_START
                ImageScaleMode.END -> View.TEXT_ALIGNMENT_VIEW_END
                else -> View.TEXT_ALIGNMENT_VIEW_START
            }
        }

        @JvmStatic
        fun wrapItems(list: List<Div>, resolver: Resolver): ArrayList<ResolvedItem> {
            // Presized to the input and filled in order, pairing each Div with the same resolver.
            val items = ArrayList<ResolvedItem>(list.size)
            list.mapTo(items) { ResolvedItem(it, resolver) }
            return items
        }
    }
}
