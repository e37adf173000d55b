/*
 * Wraps one backing object and forwards calls from many unrelated interfaces onto it. The backing
 * object can be an array of media loaders, a file descriptor, a view pager, a swipe-dismiss
 * behavior, an ad load context, an activity, or a constructor or EnumSet type used for reflective
 * construction. Each secondary constructor fixes the kind for its backing type. Only construct and
 * onAdLoaded branch on kind; every other method simply casts backingObject. The loader methods
 * combine the answers of every loader in the array and use Long.MIN_VALUE to mean "no position"
 * throughout.
 */
package com.facebook.ads

import accessibility.ViewCommand
import adcache.AdCache
import adloading.AdLoadedListener
import adloading.AdPlacement
import adtasks.AdLoadContext
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import audio.AudioEventTask
import audio.AudioRenderer
import bannerads.CachedBannerAd
import binding.DataBinder
import borders.BorderUtils
import callbacks.Callback
import collectionutils.CollectionUtils
import com.facebook.ads.internal.api.AudienceNetworkActivityApi
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.direction
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import divactions.DivActionHandler
import divmodel.BorderModel
import divviews.BorderDrawingView
import expressions.ExpressionResolver
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.SequenceableLoader
import interstitialads.CachedInterstitialAd
import java.io.EOFException
import java.io.FileDescriptor
import java.io.IOException
import java.io.PrintWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.EnumSet
import java.util.LinkedHashSet
import okhttp3.Route
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.ParsableByteArray
import reflecthelpers.ReflectionHelper
import rewardedads.CachedRewardedAd
import sequence.ItemSequence
import tabs.TabContainer
import tabs.TabEntry
import tabs.TabListener
import tabs.TabSelectedListener
import viewcompat.LayoutDirectionCompat
import viewcompat.ViewOffsetCompat
import tA.stAeel.zentaDex.R

/**
 * One adapter that implements many unrelated interfaces. backingObject holds the backing object
 * and kind a kind code, and each method casts backingObject to the type it needs, so calling a
 * method that does not match the construction throws ClassCastException.
 */
class c_2(
    @JvmField val backingObject: Any?,
    @JvmField var kind: Int,
) : AudienceNetworkActivityApi, Callback, SequenceableLoader,
    ViewCommand, com.google.android.material.button.PressedChangeListener, ObjectConstructor<Any?>,
    AdLoadedListener, TabSelectedListener, TabListener,
    org.chromium.net.FileChannelProvider {

    constructor(handler: DivActionHandler) : this(handler, 16)
    /**
     * The sequence is turned into a collection first, so backingObject holds that collection
     * rather than the sequence itself.
     */
    constructor(sequence: ItemSequence) : this(CollectionUtils.toCollection(sequence), 21)
    /**
     * With only a kind given, backingObject comes from createDefault, so the kind picks both the
     * backing object and kind.
     */
    constructor(kind: Int) : this(createDefault(kind), kind)
    /**
     * None of the methods shown branch on kinds 17, 19, 7, 2 or 3; for these constructors the kind
     * just rides along with the object.
     */
    constructor(container: TabContainer) : this(container, 17)
    constructor(binder: DataBinder) : this(binder, 19)
    constructor(group: MaterialButtonToggleGroup) : this(group, 7)
    constructor(renderer: AudioRenderer) : this(renderer, 2)
    constructor(drmObject: com.google.android.exoplayer2.drm.DrmSessionOwner) : this(drmObject, 3)

    @Throws(IOException::class)
    override fun getChannel(): FileChannel {
        // ParcelFileDescriptor.statSize returns -1 when the descriptor is not a regular file, such
        // as a pipe or socket.
        val fd = backingObject as ParcelFileDescriptor
        if (fd.statSize == -1L) {
            // The descriptor is closed before throwing, because the caller gets no channel through
            // which it could close it.
            fd.close()
            throw IllegalArgumentException("Not a file: $fd")
        }
        // AutoCloseInputStream closes the descriptor when the stream closes, so closing the
        // returned channel also releases the descriptor.
        return ParcelFileDescriptor.AutoCloseInputStream(fd).channel
    }

    override fun construct(): Any? {
        when (kind) {
            // Kind 10: backingObject is the declared EnumSet type. Only a parameterized type whose argument is
            // a concrete Class works, e.g. EnumSet<Color> gives an empty set of Color, while a raw
            // EnumSet or EnumSet<T> throws.
            10 -> {
                val type = backingObject as Type
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                // EnumSet has a single type parameter, so only the first argument is checked.
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }
            else -> {
                try {
                    // Other kinds: backingObject is a constructor invoked with no arguments.
                    return (backingObject as Constructor<*>).newInstance()
                } catch (e: InstantiationException) {
                    // An InstantiationException, for example from an abstract class, is wrapped
                    // together with a readable description of the constructor.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.describeConstructor(backingObject as Constructor<*>) +
                            "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // The constructor itself threw, so its cause is attached rather than the
                    // reflective wrapper, and the real exception shows in the trace.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.describeConstructor(backingObject as Constructor<*>) +
                            "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    val defaultInstance = ReflectionHelper.defaultInstance
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Runs rounds until no loader makes progress. Each round finds the smallest next-load position
     * and calls continueLoading on loaders that sit at that minimum or are already at or behind
     * positionUs. For example, with next positions 100 and 300 and positionUs 200, only the first
     * loader runs. Returns true if any round made progress.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisRound: Boolean
        do {
            // This is recomputed every round, because loading moves the loaders' positions.
            val nextLoadPositionUs = getNextLoadPositionUs()
            // MIN_VALUE here means that no loader has anything left to load.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            madeProgressThisRound = false
            for (loader in backingObject as Array<SequenceableLoader>) {
                val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
                // The furthest-behind loader always runs, even past positionUs, so the composite
                // keeps advancing. Loaders that have finished and report MIN_VALUE are left out.
                if (loaderNextLoadPositionUs == nextLoadPositionUs ||
                    (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)
                ) {
                    madeProgressThisRound = madeProgressThisRound or loader.continueLoading(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisRound
        } while (madeProgressThisRound)
        return madeProgress
    }

    /**
     * The tab's position is used directly as the pager's page index.
     */
    override fun onTabSelected(tab: TabEntry) {
        (backingObject as ViewPager).currentItem = tab.position
    }

    /**
     * Returns the smallest buffered position, ignoring loaders that report MIN_VALUE. For example,
     * 500, MIN_VALUE and 300 give 300. If every loader reports MIN_VALUE, or the array is empty,
     * the result is MIN_VALUE.
     */
    override fun getBufferedPositionUs(): Long {
        var minPositionUs = Long.MAX_VALUE
        for (loader in backingObject as Array<SequenceableLoader>) {
            val bufferedPositionUs = loader.getBufferedPositionUs()
            if (bufferedPositionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, bufferedPositionUs)
            }
        }
        return if (minPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else minPositionUs
    }

    /**
     * Works the same way as getBufferedPositionUs; the minimum is the point the composite must
     * load next, and continueLoading relies on it.
     */
    override fun getNextLoadPositionUs(): Long {
        var minPositionUs = Long.MAX_VALUE
        for (loader in backingObject as Array<SequenceableLoader>) {
            val nextLoadPositionUs = loader.getNextLoadPositionUs()
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, nextLoadPositionUs)
            }
        }
        return if (minPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else minPositionUs
    }

    /**
     * The lock is taken on this wrapper instance. Removing a route that is not in the set leaves
     * the set unchanged. The kind-23 default backing object is such a set.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        @Suppress("UNCHECKED_CAST")
        (backingObject as MutableSet<Any?>).remove(route)
    }

    /**
     * Returns true as soon as any loader is loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        for (loader in backingObject as Array<SequenceableLoader>) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    fun onAudioSinkError(error: Exception) {
        Log.e("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (backingObject as AudioRenderer).eventDispatcher
        // When the dispatcher has no handler, the error is only logged and no event is posted.
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(dispatcher, error, 0))
        }
    }

    @Throws(IOException::class)
    fun peekId3Metadata(input: ExtractorInput, framePredicate: Id3Decoder.FramePredicate?): Metadata? {
        var metadata: Metadata? = null
        var peekedLength = 0
        while (true) {
            try {
                input.peekFully((backingObject as ParsableByteArray).data, 0, 10)
            } catch (e: EOFException) {
                break
            }
            val scratch = backingObject as ParsableByteArray
            scratch.setPosition(0)
            // The first three header bytes, read as one 24-bit value, must equal this constant;
            // otherwise there are no more tags.
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the next three header bytes, so the size read covers bytes 6 to 9.
            scratch.skipBytes(3)
            // A synchsafe integer takes 7 bits from each of its four bytes. For example, bytes 00
            // 00 02 01 give 2*128+1 = 257.
            val tagSize = scratch.readSynchSafeInt()
            // The tag body is preceded by the 10-byte header, so 257 becomes 267.
            val totalSize = tagSize + 10
            if (metadata == null) {
                val bytes = ByteArray(totalSize)
                // The header has already been peeked into scratch, so it is copied in and only the
                // body is peeked.
                System.arraycopy(scratch.data, 0, bytes, 0, 10)
                input.peekFully(bytes, 10, tagSize)
                metadata = Id3Decoder(framePredicate).decode(bytes, totalSize)
            } else {
                input.advancePeekPosition(tagSize)
            }
            peekedLength += totalSize
        }
        // Resetting and then advancing by the summed sizes leaves the peek position just past all
        // tags. For example, tags of 267 and 110 bytes leave it at 377.
        input.resetPeekPosition()
        input.advancePeekPosition(peekedLength)
        return metadata
    }

    /**
     * Stores the loaded ad in the cache under its placement id. Kind 12 casts the ad as a banner,
     * kind 13 as an interstitial, and any other kind as a rewarded ad.
     */
    override fun onAdLoaded() {
        when (kind) {
            12 -> {
                val loadContext = backingObject as AdLoadContext
                (loadContext.cache as AdCache).ads.put(
                    (loadContext.placement as AdPlacement).id,
                    loadContext.ad as CachedBannerAd
                )
            }
            13 -> {
                val loadContext = backingObject as AdLoadContext
                (loadContext.cache as AdCache).ads.put(
                    (loadContext.placement as AdPlacement).id,
                    loadContext.ad as CachedInterstitialAd
                )
            }
            else -> {
                val loadContext = backingObject as AdLoadContext
                (loadContext.cache as AdCache).ads.put(
                    (loadContext.placement as AdPlacement).id,
                    loadContext.ad as CachedRewardedAd
                )
            }
        }
    }

    /**
     * Returns false and changes nothing when the behavior refuses the view. Otherwise it slides
     * the view off by its full width, makes it transparent and notifies the listener if one is
     * set.
     */
    override fun perform(view: View): Boolean {
        val behavior = backingObject as SwipeDismissBehavior<*>
        if (!behavior.canSwipeDismissView(view)) {
            return false
        }
        val viewRegistry = ViewOffsetCompat.viewRegistry
        val isRtl = LayoutDirectionCompat.getLayoutDirection(view) == 1
        // Direction 0 in right-to-left layouts, or direction 1 in left-to-right layouts, dismisses
        // to the left. For example, width 300, left-to-right and direction 1 give an offset of
        // -300.
        val dismissToLeft = behavior.direction == 0 && isRtl || behavior.direction == 1 && !isRtl
        val width = view.width
        val offset = if (dismissToLeft) -width else width
        ViewOffsetCompat.offsetLeftAndRight(offset, view)
        view.alpha = 0f
        behavior.listener?.onDismiss(view)
        return true
    }

    /**
     * The position is forwarded to every loader without combining anything.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        for (loader in backingObject as Array<SequenceableLoader>) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    override fun close() {
    }

    /**
     * This and the lifecycle overrides below pass the backing activity and the same arguments to
     * static helpers on AudienceNetworkActivity.
     */
    override fun dump(prefix: String?, fd: FileDescriptor?, writer: PrintWriter?, args: Array<String>?) {
        AudienceNetworkActivity.`access$1201`(backingObject as AudienceNetworkActivity, prefix, fd, writer, args)
    }

    override fun finish(reason: Int) {
        // The reason argument is not passed on.
        AudienceNetworkActivity.`access$601`(backingObject as AudienceNetworkActivity)
    }

    /**
     * Tab changes are driven only by selection, so unselecting needs no action.
     */
    override fun onTabUnselected(tab: TabEntry) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AudienceNetworkActivity.`access$1101`(backingObject as AudienceNetworkActivity, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        AudienceNetworkActivity.`access$801`(backingObject as AudienceNetworkActivity)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        AudienceNetworkActivity.`access$901`(backingObject as AudienceNetworkActivity, newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AudienceNetworkActivity.`access$001`(backingObject as AudienceNetworkActivity, savedInstanceState)
    }

    override fun onDestroy() {
        AudienceNetworkActivity.`access$701`(backingObject as AudienceNetworkActivity)
    }

    override fun onPause() {
        AudienceNetworkActivity.`access$201`(backingObject as AudienceNetworkActivity)
    }

    override fun onResume() {
        AudienceNetworkActivity.`access$301`(backingObject as AudienceNetworkActivity)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        AudienceNetworkActivity.`access$501`(backingObject as AudienceNetworkActivity, outState)
    }

    override fun onStart() {
        AudienceNetworkActivity.`access$101`(backingObject as AudienceNetworkActivity)
    }

    override fun onStop() {
        AudienceNetworkActivity.`access$401`(backingObject as AudienceNetworkActivity)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The helper's result is returned as the touch-handled flag.
        return AudienceNetworkActivity.`access$1001`(backingObject as AudienceNetworkActivity, event)
    }

    companion object {
        @JvmStatic
        fun applyBorderElevation(view: View, resolver: ExpressionResolver, border: BorderModel?) {
            if (view is BorderDrawingView) {
                view.applyBorder(view, resolver, border)
                return
            }
            view.elevation = if (border == null || BorderUtils.isPlain(border) ||
                !border.hasShadow.evaluate(resolver) || border.shadow != null
            ) 0f else view.resources.getDimension(R.dimen.div_shadow_elevation)
        }

        // Backing object used by the constructor that only takes a kind.
        private fun createDefault(kind: Int): Any {
            // Kind 15 gives a Rect, 23 an insertion-ordered set, and any other kind a
            // ParsableByteArray of size 10, matching the 10-byte header peeked in peekId3Metadata.
            if (kind != 15) {
                if (kind != 23) {
                    return ParsableByteArray(10)
                }
                return LinkedHashSet<Any?>()
            }
            return Rect()
        }
    }
}
