/*
 * Builds layered view backgrounds from background specs, and also serves as a general callback
 * object whose role is chosen by the kind field, with the matching state kept in value. For
 * backgrounds, applyBackground or applyStateBackground converts specs to BackgroundState values
 * through toBackground and compares them with the states cached in view tags. When they differ,
 * createLayers turns the states into drawables, loading images through the ImageLoader held in
 * value, and setLayeredBackground installs the result. collectReferences subscribes to the
 * expressions behind each spec so that a change can start a new bind. The other interface methods
 * each cast value to the type their role needs, so the kind and value given at construction must
 * match the callbacks that are later invoked, or the cast throws ClassCastException.
 */
package app.evsanix.background

import adcache.AdStore
import adloading.AdLoadedListener
import adloading.AdParams
import adrequests.AdLoadRequest
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.media.AudioAttributes
import android.util.DisplayMetrics
import android.util.StateSet
import android.view.View
import a9.RenderCallback
import audio.AudioAttributesSpec
import audio.CapturePolicyApi
import audio.SpatializationApi
import bannerads.BannerAdEntry
import binding.BindingContext
import binding.DivRootView
import callbacks.ChangeCallback
import centers.CenterModel
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import compat.ContextSupport
import connections.IdleConnectionPool
import diagnostics.Assertions
import dispatch.ListenerRecord
import divs.BackgroundState
import divs.BlurFilter
import divs.FixedCenterState
import divs.FixedRadiusState
import divs.ImageBackgroundLoadCallback
import divs.ImageFilter
import divs.ImageState
import divs.LinearGradientState
import divs.NinePatchLoadCallback
import divs.NinePatchState
import divs.RadialGradientState
import divs.RelativeCenterState
import divs.RelativeRadiusState
import divs.RtlMirrorFilter
import divs.SolidState
import divtabs.TabItem
import divtabs.TabTitleClickHandler
import divtabs.TabbedCardsController
import drawables.FixedRadiusShape
import drawables.LinearGradientFill
import drawables.NinePatchImageDrawable
import drawables.RadialGradientFill
import drawables.RelativeRadiusShape
import drawables.ScaledImageDrawable
import drawing.DrawableSupport
import expressions.ExpressionResolver
import fullscreenads.FullscreenAdEntry
import images.ImageLoader
import insets.InsetsListener
import androidx.core.view.WindowInsetsCompat
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.Queue
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import platform.DeviceInfo
import radii.RadiusModel
import recycling.PooledTask
import rewardedads.RewardedAdEntry
import schema.BackgroundSpec
import schema.BlurFilterSpec
import schema.CenterSpec
import schema.DelimiterOrientation
import schema.DelimiterStyle
import schema.FixedCenterSpec
import schema.FixedRadiusSpec
import schema.ImageBackgroundSpec
import schema.LinearGradientSpec
import schema.NinePatchSpec
import schema.RadialGradientSpec
import schema.RelativeCenterSpec
import schema.RelativeRadiusSpec
import schema.RtlMirrorFilterSpec
import schema.SolidBackgroundSpec
import separators.SeparatorView
import sheets.EdgeInsetsCallback
import sources.SourceFactory
import subscriptions.ExpressionSubscriber
import tablayout.OnTabSelectedListener
import tablayout.Tab
import tablayout.TabData
import tablayout.TabLayoutView
import tasks.TaskScheduler
import util.HexChars
import tA.stAeel.zentaDex.R

class DivBackgroundBinder :
    RequestManagerTreeNode,
    MediaViewListener,
    InsetsListener,
    ObjectConstructor<Any>,
    AdLoadedListener,
    androidx.viewpager.widget.PagerListener,
    OnTabSelectedListener,
    org.chromium.net.FileChannelProvider {

    // selects which of the shared callbacks this instance serves
    @JvmField
    var kind: Int = 0

    /**
     * State for the role chosen by kind. createLayers casts it to ImageLoader, onAdLoaded to
     * AdLoadRequest, onTabSelected to TabLayoutView, and so on, so its runtime type must fit every
     * method that this instance is used for.
     */
    @JvmField
    var value: Any? = null

    /**
     * Stores both arguments unchanged; most single-argument constructors below delegate here with
     * a fixed kind.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Wraps a new IdleConnectionPool on the shared scheduler and passes it to the pool
     * constructor, which sets kind to 27.
     */
    constructor(unit: TimeUnit) : this(IdleConnectionPool(TaskScheduler.shared, unit))

    constructor(rootView: DivRootView) : this(rootView, 21)

    constructor(binder: RenderCallback) : this(binder, 20)

    constructor(pool: IdleConnectionPool) : this(pool, 27)

    /**
     * The Int argument is ignored; the result is the same as the one-argument audio constructor.
     */
    constructor(spec: AudioAttributesSpec, ignored: Int) : this(spec)

    /**
     * Sets kind 4 and stores a built AudioAttributes object in value, with content type, flags and
     * usage taken from the spec.
     */
    constructor(spec: AudioAttributesSpec) {
        kind = 4
        val builder = AudioAttributes.Builder().setContentType(spec.contentType).setFlags(spec.flags)
            .setUsage(spec.usage)
        val sdkInt = DeviceInfo.SDK_INT
        // The capture policy is applied only on SDK 29 or later and spatialization only on SDK 32
        // or later, so on older devices those spec fields have no effect.
        if (sdkInt >= 29) {
            CapturePolicyApi.set(builder, spec.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            SpatializationApi.set(builder, spec.spatializationBehavior)
        }
        value = builder.build()
    }

    constructor(imageLoader: ImageLoader) : this(imageLoader, 19)

    /**
     * Allocates the empty container that the given kind works with. For kind 2, value stays null,
     * which add treats as an empty linked list. Any kind not listed gets an empty ArrayDeque.
     */
    constructor(kind: Int, unused: Int) {
        this.kind = kind
        when (kind) {
            2 -> {}
            8 -> value = CopyOnWriteArrayList<Any?>()
            18 -> value = ConcurrentLinkedQueue<Any?>()
            25 -> value = WeakHashMap<Any?, Any?>()
            27 -> value = IdleConnectionPool(TaskScheduler.shared, TimeUnit.MINUTES)
            else -> {
                HexChars.digits
                value = ArrayDeque<Any?>(0)
            }
        }
    }

    constructor(controller: TabbedCardsController) : this(controller, 23)

    constructor(drm: com.google.android.exoplayer2.drm.DrmSessionOwner) : this(drm, 5)

    /**
     * Sets kind 11 and leaves value null; the only work done is configuring the swipe behaviour
     * passed in.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        kind = 11
        // min(max(0, x), 1) keeps each fraction within 0..1, so 0.1 and 0.6 pass through
        // unchanged.
        behavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f))
        behavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f))
        behavior.setSwipeDirection(0)
    }

    constructor(source: SourceFactory) : this(source, 7)

    /**
     * The base drawable ends up as the top layer above every spec-derived layer. Nothing is
     * rebuilt when both the spec-derived states and the base drawable match what the previous bind
     * stored.
     */
    fun applyBackground(backgroundDrawable: Drawable?, view: View, context: BindingContext, nextBackgrounds: List<BackgroundSpec>?) {

        val displayMetrics = view.resources.displayMetrics
        // A null spec list becomes an empty list, so a view with no specs is still compared and
        // tagged consistently.
        val backgrounds = nextBackgrounds?.map {
            it.toBackground(displayMetrics, context.expressionResolver)
        } ?: emptyList()

        // The cast yields null when the tag is absent, so on a first bind null never equals even
        // an empty list, and the view is always built once.
        val prevDivStateBackground = view.getTag(R.id.div_state_background_id) as? List<BackgroundState>

        // States are compared with list equals and the drawable with equals against the stored
        // default tag. Both must match before the work is skipped.
        if (prevDivStateBackground == backgrounds && view.backgroundTag == backgroundDrawable) {
            return
        }

        val layerDrawable = createLayers(
            baseDrawable = backgroundDrawable,
            view = view,
            context = context,
            backgrounds = backgrounds,
        )

        view.setLayeredBackground(layerDrawable)
        // Records what was bound so the next call can return early at the check above.
        view.setTag(R.id.div_state_background_id, backgrounds)
        // Clears the focused-state cache because this path installs no state selector, which
        // forces a later applyStateBackground to rebuild rather than match stale data.
        view.setTag(R.id.div_state_stub_background_id, null)
        view.setTag(R.id.div_default_background_tag, backgroundDrawable)
    }

    /**
     * Installs a StateListDrawable: the focused state shows the state specs and every other state
     * shows the normal specs, with the base drawable above both.
     */
    fun applyStateBackground(
        view: View,
        context: BindingContext,
        backgroundDrawable: Drawable?,
        nextBackgrounds: List<BackgroundSpec>?,
        nextStateBackgrounds: List<BackgroundSpec>
    ) {
        val displayMetrics = view.resources.displayMetrics
        val backgrounds = nextBackgrounds?.map {
            it.toBackground(displayMetrics, context.expressionResolver)
        } ?: emptyList()
        // Unlike nextBackgrounds, this list is required, so the focused layers are always built
        // even when the list is empty.
        val stateBackgrounds = nextStateBackgrounds
            .map { it.toBackground(displayMetrics, context.expressionResolver) }

        val prevDivBackground = view.getTag(R.id.div_state_background_id) as? List<BackgroundState>
        val prevDivStateBackground =
                view.getTag(R.id.div_state_stub_background_id) as? List<BackgroundState>

        // All three values must match the cached tags; a change to any one of them rebuilds the
        // whole selector.
        if (prevDivBackground == backgrounds && prevDivStateBackground == stateBackgrounds
            && view.backgroundTag == backgroundDrawable
        ) {
            return
        }

        // StateListDrawable uses the first entry that matches the view state, so the focused entry
        // must come before the wildcard, or the wildcard would always win.
        val backgroundSelector = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_focused),
                createLayers(backgroundDrawable, view, context, stateBackgrounds)
            )
            // With null specs and a null base drawable, no wildcard entry is added and an
            // unfocused view draws nothing. An empty but non-null spec list still adds the entry,
            // whose drawable is null when the base is also null.
            if (nextBackgrounds != null || backgroundDrawable != null) {
                addState(
                    StateSet.WILD_CARD,
                    createLayers(backgroundDrawable, view, context, backgrounds)
                )
            }
        }

        view.setLayeredBackground(backgroundSelector)

        // All three tags are written so that both this method and applyBackground can compare
        // against them on the next bind.
        view.setTag(R.id.div_state_background_id, backgrounds)
        view.setTag(R.id.div_state_stub_background_id, stateBackgrounds)
        view.setTag(R.id.div_default_background_tag, backgroundDrawable)
    }

    /**
     * Returns the layers in spec order with the base drawable appended last, which makes it the
     * top layer. For example, [solid, image] plus a base gives solid at the bottom, then image,
     * then base. Returns null when there are no specs and no base.
     */
    fun createLayers(baseDrawable: Drawable?, view: View, context: BindingContext, backgrounds: List<BackgroundState>): LayerDrawable? {
        // Mutating gives the base drawable its own state, so changes made through these layers do
        // not reach other users of the same resource.
        baseDrawable?.mutate()
        val layers = ArrayList<Drawable>()
        for (background in backgrounds) {
            // The cast happens inside the loop, so with an empty list value is never read as an
            // ImageLoader.
            val imageLoader = value as ImageLoader
            val divView = context.divView
            val drawable: Drawable = when (background) {
                is ImageState -> {
                    val scaledDrawable = ScaledImageDrawable()
                    // Alpha in 0..1 becomes 0..255 by truncation; for example, 0.5 gives 127
                    // because 127.5 is truncated.
                    scaledDrawable.setAlpha((background.alpha * 255).toInt())
                    // Maps the scale enum by ordinal: 0 gives 3, 2 gives 2, 3 gives 4, and ordinal
                    // 1 or any other gives 1.
                    scaledDrawable.scale = when (background.scale.ordinal) {
                        0 -> 3
                        2 -> 2
                        3 -> 4
                        else -> 1
                    }
                    // Horizontal ordinals 1 and 2 map to 2 and 3; everything else, including
                    // ordinal 0, maps to 1. The vertical mapping below uses the same table.
                    scaledDrawable.horizontalAlignment = when (background.contentAlignmentHorizontal.ordinal) {
                        1 -> 2
                        2 -> 3
                        else -> 1
                    }
                    scaledDrawable.verticalAlignment = when (background.contentAlignmentVertical.ordinal) {
                        1 -> 2
                        2 -> 3
                        else -> 1
                    }
                    val imageUrl = background.imageUrl.toString()
                    // The drawable is returned empty and the callback fills it in once the image
                    // arrives. The load reference is registered with the root view against this
                    // view so the request is tracked with it.
                    val loadReference = imageLoader.loadImage(
                        imageUrl,
                        ImageBackgroundLoadCallback(view, context, background, scaledDrawable, context.divView)
                    )
                    divView.addLoadReference(loadReference, view)
                    scaledDrawable
                }

                is NinePatchState -> {
                    // Works the same way as the image case: the nine-patch drawable is returned at
                    // once and filled in by the load callback.
                    val ninePatchDrawable = NinePatchImageDrawable()
                    val imageUrl = background.imageUrl.toString()
                    val loadReference = imageLoader.loadImage(
                        imageUrl,
                        NinePatchLoadCallback(divView, ninePatchDrawable, background, 0)
                    )
                    divView.addLoadReference(loadReference, view)
                    ninePatchDrawable
                }

                is SolidState -> ColorDrawable(background.color)

                is LinearGradientState -> LinearGradientFill(background.angle.toFloat(), background.colors.toIntArray())

                is RadialGradientState -> {
                    // A fixed radius keeps its pixel value, while a relative radius maps enum
                    // ordinals 0..3 to 1..4. Any other ordinal or radius type throws
                    // NoWhenBranchMatchedException.
                    val radius: RadiusModel = when (val radiusState = background.radius) {
                        is FixedRadiusState -> FixedRadiusShape(radiusState.value)
                        is RelativeRadiusState -> RelativeRadiusShape(
                            when (radiusState.value.ordinal) {
                                0 -> 1
                                1 -> 2
                                2 -> 3
                                3 -> 4
                                else -> throw NoWhenBranchMatchedException()
                            }
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val centerX = background.centerX.toShapeCenter()
                    val centerY = background.centerY.toShapeCenter()
                    RadialGradientFill(radius, centerX, centerY, background.colors.toIntArray())
                }

                else -> throw NoWhenBranchMatchedException()
            }
            // Each layer is mutated so its state is not shared through a common resource; a null
            // result is skipped instead of added.
            val mutated = drawable.mutate()
            if (mutated != null) {
                layers.add(mutated)
            }
        }
        // The base drawable is appended after the spec layers, so it draws above them.
        val allLayers = layers.toMutableList()
        if (baseDrawable != null) {
            allLayers.add(baseDrawable)
        }
        return if (allLayers.isNotEmpty()) LayerDrawable(allLayers.toTypedArray()) else null
    }

    // moves the item to the front of the list held in value, or appends it to the ArrayList
    fun add(item: Any?) {
        // In kind 2 the item ends at the head of the list. If it was already present, its first
        // occurrence is removed first, so an item seen once before is moved rather than
        // duplicated.
        when (kind) {
            2 -> {
                // In kind 2, value is the head of a singly linked list that starts out null. The
                // first node whose item equals item (compared by equals) is unlinked, and any later
                // duplicates stay.
                var node = value as androidx.appcompat.widget.ListNode?
                var previous: androidx.appcompat.widget.ListNode? = null
                while (node != null) {
                    if (node.item != item) {
                        val next = node.next as androidx.appcompat.widget.ListNode?
                        previous = node
                        node = next
                        continue
                    }
                    // When the match is the head, the head advances to the next node instead of
                    // relinking a predecessor.
                    if (previous == null) {
                        value = node.next as androidx.appcompat.widget.ListNode?
                    } else {
                        previous.next = node.next as androidx.appcompat.widget.ListNode?
                    }
                    break
                }
                // Prepends a new node whose next is the current head, after any unlinking, so the
                // item becomes first.
                value = androidx.appcompat.widget.ListNode(
                    29,
                    item,
                    value as androidx.appcompat.widget.ListNode?
                )
            }

            else -> (value as ArrayList<Any?>).add(item)
        }
    }

    /**
     * Acts as a Gson object constructor for EnumMap fields; value holds the declared field type.
     * For example, EnumMap<TimeUnit, String> yields a map keyed by TimeUnit.class, while a raw
     * EnumMap or a key that is not a plain Class throws JsonIOException.
     */
    override fun construct(): Any {
        val type = value as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        // The first type argument is the enum key type that EnumMap needs at construction.
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        // the key type is only known at runtime; the cast is unchecked and erased
        @Suppress("UNCHECKED_CAST")
        return EnumMap<TimeUnit, Any?>(elementType as Class<TimeUnit>)
    }

    /**
     * Moves the view pager of the tabbed-cards controller behind the tab host to the selected
     * tab's position. Nothing happens when the tab layout has no host.
     */
    override fun onTabSelected(tab: Tab) {
        val tabLayout = value as TabLayoutView
        if (tabLayout.tabHost == null) {
            return
        }
        val position = tab.position
        ((tabLayout.tabHost as com.facebook.ads.c_2).backingObject as TabbedCardsController).viewPager.setCurrentItem(position)
    }

    /**
     * Reselecting a tab runs that tab item's title click action, if it has one. The action goes
     * through the controller's title click handler, using the handler's binding context and
     * expression resolver.
     */
    override fun onTabReselected(tab: Tab) {
        val tabLayout = value as TabLayoutView
        if (tabLayout.tabHost == null) {
            return
        }
        val position = tab.position
        val tabDataList = tabLayout.tabDataList
        if (tabDataList != null) {
            // The data list is indexed by tab position; a null entry means there is no action to
            // run.
            val tabData = tabDataList[position] as TabData?
            val action = if (tabData == null) null else (tabData as TabItem).item.titleClickAction
            if (action != null) {
                val clickHandler =
                    ((tabLayout.tabHost as com.facebook.ads.c_2).backingObject as TabbedCardsController).tabTitleListener as TabTitleClickHandler
                if (action.logUrl != null) {
                    Assertions.level
                }
                val bindingContext = clickHandler.bindingContext
                val divView = bindingContext.divView
                // The action handler is null when the div view is not a DivRootView, and it is
                // passed on as null in that case.
                val actionHandler = (divView as? DivRootView)?.actionHandler
                val actionBinder = clickHandler.actionBinder
                val resolver = bindingContext.expressionResolver
                // The action runs only when its isEnabled expression evaluates to true at the time
                // of reselection; "click" is passed as the action's reason string.
                if (action.isEnabled.evaluate(resolver)) {
                    actionBinder.handleAction(divView, resolver, action, "click", null, actionHandler)
                }
            }
        }
    }

    /**
     * Synchronized on this instance; this serialises recycleTask calls made on it.
     */
    @Synchronized
    fun recycleTask(task: PooledTask) {
        // Clearing both references first keeps a pooled task from holding objects alive while it
        // waits to be reused.
        task.dest = null
        task.data = null
        (value as Queue<PooledTask>).offer(task)
    }

    /**
     * Removes every record whose listener is the same instance, compared by identity rather than
     * equals. Iterating a CopyOnWriteArrayList walks a snapshot, so removing during the loop does
     * not disturb it.
     */
    fun removeListener(listener: BandwidthMeter.EventListener) {
        for (record in value as CopyOnWriteArrayList<ListenerRecord>) {
            if (record.listener === listener) {
                // The record is flagged released as well as removed.
                record.released = true
                (value as CopyOnWriteArrayList<ListenerRecord>).remove(record)
            }
        }
    }

    /**
     * Stores the loaded ad in the request's store under the key from its params. Kind 15 expects a
     * fullscreen entry, kind 16 a rewarded entry and any other kind a banner entry, and a
     * mismatched ad type throws ClassCastException.
     */
    override fun onAdLoaded() {
        when (kind) {
            15 -> {
                val request = value as AdLoadRequest
                (request.store as AdStore).ads.put((request.params as AdParams).key, request.ad as FullscreenAdEntry)
            }

            16 -> {
                val request = value as AdLoadRequest
                (request.store as AdStore).ads.put((request.params as AdParams).key, request.ad as RewardedAdEntry)
            }

            else -> {
                val request = value as AdLoadRequest
                (request.store as AdStore).ads.put((request.params as AdParams).key, request.ad as BannerAdEntry)
            }
        }
    }

    /**
     * Replaces any callback previously registered for this dialog with one built from the latest
     * view and insets, so repeated inset passes never stack callbacks on the bottom sheet. The
     * insets are returned unchanged, not consumed.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog: BottomSheetDialog = this.value as BottomSheetDialog
        val callback = edgeCallbacks[dialog]
        if (callback != null) {
            dialog.behavior.removeBottomSheetCallback(callback)
        }
        edgeCallbacks[dialog] = EdgeInsetsCallback(view, insets)
        dialog.behavior.addBottomSheetCallback(edgeCallbacks[dialog]!!)
        return insets
    }

    /**
     * Kind 1 adds the held fragment to the default text, kind 12 shows the held Field, and any
     * other kind uses the default Object text.
     */
    override fun toString(): String = when (kind) {
        1 -> super.toString() + "{fragment=" + (value as SupportRequestManagerFragment) + "}"
        12 -> (value as Field).toString()
        else -> super.toString()
    }

    /**
     * Opens a new FileInputStream on the File in value for every call; a missing file throws
     * FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    override fun getChannel(): FileChannel = FileInputStream(value as File).channel

    /**
     * Nothing is held between getChannel calls, so there is nothing to release here.
     */
    override fun close() {}

    /**
     * Only the completion event is forwarded: onVideoComplete is called on the object read from
     * the native ad in value, and only when that object is not null.
     */
    override fun onComplete(view: MediaView) {
        val callback = (value as FacebookRtbNativeAd).d
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    /**
     * The remaining MediaView events are ignored on purpose.
     */
    override fun onEnterFullscreen(view: MediaView) {}

    override fun onExitFullscreen(view: MediaView) {}

    override fun onFullscreenBackground(view: MediaView) {}

    override fun onFullscreenForeground(view: MediaView) {}

    override fun onPause(view: MediaView) {}

    override fun onPlay(view: MediaView) {}

    override fun onVolumeChange(view: MediaView, volume: Float) {}

    // Glide's tree of request managers under the fragment held in value (kind 1).
    override fun getDescendants(): Set<RequestManager> =
        (value as SupportRequestManagerFragment).requestManagerTreeNode.descendants

    /**
     * The map below is shared by all instances. Its keys are weak, so a dismissed dialog can be
     * collected along with its entry.
     */
    companion object {
        // The edge-to-edge callback registered on each dialog.
        private val edgeCallbacks = WeakHashMap<BottomSheetDialog, EdgeInsetsCallback>()


        /**
         * For each spec, registers a subscription on every expression that toBackground evaluates
         * for that spec type, so any change calls back into the caller. A null list or null
         * entries add nothing, and unknown spec types are ignored rather than thrown on.
         */
        @JvmStatic
        fun collectReferences(
            backgrounds: List<BackgroundSpec?>?,
            resolver: ExpressionResolver,
            subscriber: ExpressionSubscriber,
            callback: ChangeCallback
        ) {
            backgrounds?.forEach {
                when (it) {
                    is SolidBackgroundSpec -> {
                        subscriber.addSubscription(it.value.color.observe(resolver, callback))
                    }

                    is ImageBackgroundSpec -> {
                        val image = it.value
                        subscriber.addSubscription(image.alpha.observe(resolver, callback))
                        subscriber.addSubscription(image.imageUrl.observe(resolver, callback))
                        subscriber.addSubscription(image.contentAlignmentHorizontal.observe(resolver, callback))
                        subscriber.addSubscription(image.contentAlignmentVertical.observe(resolver, callback))
                        subscriber.addSubscription(image.preloadRequired.observe(resolver, callback))
                        subscriber.addSubscription(image.scale.observe(resolver, callback))
                        // Only blur filters carry an expression to watch; an RTL mirror filter has
                        // none.
                        image.filters?.forEach { filter ->
                            if (filter is BlurFilterSpec) {
                                subscriber.addSubscription(filter.value.radius.observe(resolver, callback))
                            }
                        }
                    }

                    is LinearGradientSpec -> {
                        val gradient = it.value
                        subscriber.addSubscription(gradient.angle.observe(resolver, callback))
                        subscriber.addSubscription(gradient.colors.observe(resolver, callback))
                    }

                    is RadialGradientSpec -> {
                        val gradient = it.value
                        subscriber.addSubscription(gradient.colors.observe(resolver, callback))
                        // The centers are observed through CenterModel, which handles both the
                        // fixed and the relative center forms.
                        CenterModel.observeCenter(subscriber, gradient.centerX, resolver, callback)
                        CenterModel.observeCenter(subscriber, gradient.centerY, resolver, callback)
                        // A fixed radius depends on both its unit and its value, while a relative
                        // radius depends only on its value.
                        when (val radius = gradient.radius) {
                            is FixedRadiusSpec -> {
                                subscriber.addSubscription(radius.value.unit.observe(resolver, callback))
                                subscriber.addSubscription(radius.value.value.observe(resolver, callback))
                            }

                            is RelativeRadiusSpec -> {
                                subscriber.addSubscription(radius.value.value.observe(resolver, callback))
                            }

                            else -> {}
                        }
                    }

                    is NinePatchSpec -> {
                        val ninePatch = it.value
                        subscriber.addSubscription(ninePatch.imageUrl.observe(resolver, callback))
                        // A nine-patch spec without insets stops after the URL subscription;
                        // return@forEach skips only this entry, not the rest of the list.
                        val insets = ninePatch.insets ?: return@forEach
                        subscriber.addSubscription(insets.left.observe(resolver, callback))
                        subscriber.addSubscription(insets.top.observe(resolver, callback))
                        subscriber.addSubscription(insets.right.observe(resolver, callback))
                        subscriber.addSubscription(insets.bottom.observe(resolver, callback))
                    }

                    else -> {}
                }
            }
        }

        /**
         * Applies the divider colour and direction to the separator. A missing divider gives the
         * default colour in horizontal mode.
         */
        @JvmStatic
        fun applyDividerStyle(
            separatorView: SeparatorView,
            divider: DelimiterStyle?,
            resolver: ExpressionResolver
        ) {
            if (divider == null) {
                // default divider colour, 0x14000000
                separatorView.setDividerColor(335544320)
                separatorView.setHorizontal(true)
            } else {
                // Any orientation other than HORIZONTAL makes the separator vertical.
                separatorView.setDividerColor((divider.color.evaluate(resolver) as Number).toInt())
                separatorView.setHorizontal(
                    divider.orientation.evaluate(resolver) == DelimiterOrientation.HORIZONTAL
                )
            }
        }

        // long values are clamped to the int range before use
        @JvmStatic
        fun BackgroundSpec.toBackground(metrics: DisplayMetrics, resolver: ExpressionResolver): BackgroundState =
            when (this) {
                is LinearGradientSpec -> {
                    val gradient = this.value
                    // shr 31 gives 0 for values in 0..Int.MAX_VALUE and -1 for Int.MIN_VALUE..-1,
                    // which are exactly the values that fit in an Int. Other values saturate:
                    // 3,000,000,000 shr 31 is 1 and becomes Int.MAX_VALUE, -3,000,000,000 shr 31
                    // is -2 and becomes Int.MIN_VALUE, and 90 stays 90.
                    val angle = (gradient.angle.evaluate(resolver) as Number).toLong()
                    val angleHigh = angle shr 31
                    val angleInt = if (angleHigh != 0L && angleHigh != -1L) {
                        if (angle > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                    } else {
                        angle.toInt()
                    }
                    val colors = gradient.colors.evaluate(resolver)
                    LinearGradientState(angleInt, colors)
                }

                is RadialGradientSpec -> {
                    val gradient = this.value
                    val centerX = gradient.centerX.toRadialCenter(metrics, resolver)
                    val centerY = gradient.centerY.toRadialCenter(metrics, resolver)
                    val colors = gradient.colors.evaluate(resolver)
                    // A fixed radius is converted to pixels now using the display metrics; a
                    // relative radius keeps its enum value for createLayers to map.
                    val radius = when (val radiusSpec = gradient.radius) {
                        is FixedRadiusSpec -> FixedRadiusState(RadiusModel.fixedSizeToPx(radiusSpec.value, metrics, resolver))
                        is RelativeRadiusSpec -> RelativeRadiusState(radiusSpec.value.value.evaluate(resolver))
                        else -> throw NoWhenBranchMatchedException()
                    }
                    RadialGradientState(centerX, centerY, colors, radius)
                }

                is ImageBackgroundSpec -> {
                    // Alpha is kept as a double in 0..1; createLayers scales it to 0..255.
                    val alpha = (this.value.alpha.evaluate(resolver) as Number).toDouble()
                    val image = this.value
                    val alignmentHorizontal = image.contentAlignmentHorizontal.evaluate(resolver)
                    val alignmentVertical = image.contentAlignmentVertical.evaluate(resolver)
                    val imageUrl = image.imageUrl.evaluate(resolver)
                    val preloadRequired = image.preloadRequired.evaluate(resolver)
                    val scale = image.scale.evaluate(resolver)
                    // A null filter list stays null, while any other filter type throws.
                    val filters = image.filters?.map { filter ->
                        val imageFilter: ImageFilter = when (filter) {
                            is BlurFilterSpec -> {
                                // The blur radius is clamped to the Int range in the same way as
                                // the gradient angle.
                                val radius = (filter.value.radius.evaluate(resolver) as Number).toLong()
                                val radiusHigh = radius shr 31
                                val radiusInt = if (radiusHigh != 0L && radiusHigh != -1L) {
                                    if (radius > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                                } else {
                                    radius.toInt()
                                }
                                BlurFilter(radiusInt, filter)
                            }

                            is RtlMirrorFilterSpec -> RtlMirrorFilter(filter)

                            else -> throw NoWhenBranchMatchedException()
                        }
                        imageFilter
                    }
                    // True only when alpha is exactly 1.0 and the filter list is null or empty;
                    // for example, alpha 0.99 or a single blur filter makes it false.
                    val isOpaqueUnfiltered =
                        (image.alpha.evaluate(resolver) as Number).toDouble() == 1.0 && image.filters.isNullOrEmpty()
                    ImageState(
                        alpha,
                        alignmentHorizontal,
                        alignmentVertical,
                        imageUrl,
                        preloadRequired,
                        scale,
                        filters,
                        isOpaqueUnfiltered
                    )
                }

                is SolidBackgroundSpec -> {
                    // The colour is evaluated as a Number and narrowed to an Int ARGB value.
                    val color = (this.value.color.evaluate(resolver) as Number).toInt()
                    SolidState(color)
                }

                is NinePatchSpec -> {
                    val imageUrl = this.value.imageUrl.evaluate(resolver)
                    val ninePatch = this.value
                    // Each of the four insets is clamped to the Int range in the same way as the
                    // gradient angle, then combined in Rect order: left, top, right, bottom.
                    val left = (ninePatch.insets.left.evaluate(resolver) as Number).toLong()
                    val leftHigh = left shr 31
                    val leftInt = if (leftHigh != 0L && leftHigh != -1L) {
                        if (left > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                    } else {
                        left.toInt()
                    }
                    val top = (ninePatch.insets.top.evaluate(resolver) as Number).toLong()
                    val topHigh = top shr 31
                    val topInt = if (topHigh != 0L && topHigh != -1L) {
                        if (top > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                    } else {
                        top.toInt()
                    }
                    val right = (ninePatch.insets.right.evaluate(resolver) as Number).toLong()
                    val rightHigh = right shr 31
                    val rightInt = if (rightHigh != 0L && rightHigh != -1L) {
                        if (right > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                    } else {
                        right.toInt()
                    }
                    val bottom = (ninePatch.insets.bottom.evaluate(resolver) as Number).toLong()
                    val bottomHigh = bottom shr 31
                    val bottomInt = if (bottomHigh != 0L && bottomHigh != -1L) {
                        if (bottom > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                    } else {
                        bottom.toInt()
                    }
                    NinePatchState(imageUrl, Rect(leftInt, topInt, rightInt, bottomInt))
                }

                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * A fixed center becomes a pixel offset through RadiusModel.unitToPx using its value and
         * unit, and a relative center becomes a float fraction. Any other type throws.
         */
        @JvmStatic
        fun CenterSpec.toRadialCenter(metrics: DisplayMetrics, resolver: ExpressionResolver): CenterModel =
            when (this) {
                is FixedCenterSpec -> {
                    val center = this.value
                    val px = RadiusModel.unitToPx(
                        (center.value.evaluate(resolver) as Number).toLong(),
                        center.unit.evaluate(resolver),
                        metrics
                    )
                    FixedCenterState(px)
                }

                is RelativeCenterSpec -> {
                    val relative = (this.value.value.evaluate(resolver) as Number).toDouble().toFloat()
                    RelativeCenterState(relative)
                }

                else -> throw NoWhenBranchMatchedException()
            }

        // keeps the extra layer that the previous background carried under this id
        @JvmStatic
        fun View.setLayeredBackground(layer: Drawable?) {
            // The new layer comes first so it sits at the bottom, under any extra layer that is
            // carried over.
            val layers = ArrayList<Drawable>()
            if (layer != null) {
                layers.add(layer)
            }
            val currentBackground = background
            val layerBackground = if (currentBackground is LayerDrawable) currentBackground else null
            val hasExtraLayer: Boolean
            // The extra layer is found only through its layer id on the current LayerDrawable. It
            // is then loaded fresh from resources rather than reusing the old instance.
            if (layerBackground?.findDrawableByLayerId(R.drawable.div_extra_background_layer) != null) {
                val viewContext = context
                ContextSupport.lock
                val extraLayer = DrawableSupport.getDrawable(viewContext, R.drawable.div_extra_background_layer)
                if (extraLayer != null) {
                    layers.add(extraLayer)
                }
                hasExtraLayer = true
            } else {
                hasExtraLayer = false
            }
            // The background is always replaced with a LayerDrawable, even an empty one when there
            // is no layer and no extra layer, so it never becomes null here.
            background = LayerDrawable(layers.toTypedArray())
            if (hasExtraLayer) {
                val layered = background as LayerDrawable
                // The extra layer is always last, and tagging it with the id again lets the next
                // call find it; without this, the layer would be dropped after one rebind.
                layered.setId(layered.numberOfLayers - 1, R.drawable.div_extra_background_layer)
            }
        }

        @JvmStatic
        val View.backgroundTag: Drawable?
            get() {
                // Returns the stored base drawable, or null when the tag is absent or holds a
                // value that is not a Drawable.
                val tag = getTag(R.id.div_default_background_tag)
                return if (tag is Drawable) tag else null
            }
    }
}
