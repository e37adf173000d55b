/*
 * Implements many single-method callback, factory and validator interfaces in one class, and the
 * kind given at construction selects which body runs in the methods that branch on it. fromBundle
 * is the largest. It rebuilds track groups, ad playback state, ad groups, text cues, selection
 * overrides, color data or video size from a Bundle, and fills absent keys with defaults. The
 * validators test that numbers are non-negative, positive or within 0 to 1, or that lists are
 * non-empty, and score ranks codecs by name prefix. Methods that do not branch on kind forward to
 * a fixed helper or return a fixed value, so kind is the only state the class holds.
 */
package app.check

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.view.ViewGroup

import app.cues.BundleCreator
import app.cues.BundleValue
import app.cues.TrackFormat

import ads.AdGroupData

import bounds.BoundsCallback
import bounds.BoundsPredicate

import bundles.BundleLists

import c5.AdPlaybackState

import callback.FlagCallback

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.util.Assertions

import codec.CodecInfo
import codec.CodecScoreProvider

import com.google.common.collect.ImmutableList

import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances

import container.ContainerExtractor

import extractor.ExtractorFactory
import extractor.StreamExtractor

import java.io.InputStream
import java.io.ObjectInputStream
import java.util.Collections
import java.util.UUID

import com.google.common.primitives.Ints

import selection.SelectionOverrideData
import selection.TrackGroupOverride

import session.SessionManager

import source.ReleasableEntry
import source.TrackFormatGroup
import source.TrackFormatGroupArray

import stream.StreamCallback

import text.TextCue

import util.ElementCallback
import com.google.android.exoplayer2.util.Util
import util.ListenerEvent

import validation.ListValidator
import validation.ValueValidator

import video.ColorData
import video.VideoSizeData

import viewbind.ViewGroupChange
import viewbind.ViewGroupChangeFactory
import viewbind.ViewSpec

// One shared implementation for many small callbacks; kind selects the body to run.
class KindDispatcher(val kind: Int) : ListenerEvent, ExtractorFactory, CodecScoreProvider, FlagCallback,
    ElementCallback, BundleCreator, StreamCallback,
    OnSuccessListener<Any?>, com.yandex.mobile.ads.impl.jn,
    com.monetization.ads.exo.drm.g_2.b_2, com.monetization.ads.exo.drm.m_2.c_2, INativeTokenGeneratorListener,
    IInvocationCallbackInvoker,
    com.vungle.ads.internal.util.m_2, BoundsCallback, BoundsPredicate, ViewGroupChangeFactory, ListValidator,
    ValueValidator {

    /**
     * The context, player and session manager are accepted but dropped; only kind is kept.
     */
    constructor(ctx: Context2, player: TrackFormat, mgr: SessionManager, kind: Int) : this(kind)

    /**
     * Ignores the URI and response headers, so every source gets the same extractor list.
     */
    override fun createExtractorsFor(uri: Uri?, headers: MutableMap<String, MutableList<String>>?): Array<StreamExtractor> =
        createExtractors()

    /**
     * Only kinds 7, 8 and 9 read a Double and require it to be strictly positive, so 0.0 fails.
     * Kind 28 reads a Double and accepts the closed range 0.0 to 1.0, so 1.0 passes and 1.5 fails.
     * Every other kind, including unlisted ones through else, reads a Long and accepts zero or
     * more. A null or wrongly typed input throws instead of returning false.
     */
    override fun isValidValue(input: Any?): Boolean {
        return when (kind) {
            0 -> input as Long >= 0
            1 -> input as Long >= 0
            2 -> input as Long >= 0
            3 -> input as Long >= 0
            7 -> (input as Double) > 0.0
            8 -> (input as Double) > 0.0
            9 -> (input as Double) > 0.0
            10 -> (input as Long) >= 0L
            11 -> (input as Long) >= 0L
            12 -> (input as Long) >= 0L
            13 -> (input as Long) >= 0L
            14 -> (input as Long) >= 0L
            15 -> (input as Long) >= 0L
            16 -> (input as Long) >= 0L
            17 -> (input as Long) >= 0L
            18 -> (input as Long) >= 0L
            19 -> (input as Long) >= 0L
            20 -> (input as Long) >= 0L
            21 -> (input as Long) >= 0L
            28 -> kotlin.run { val v = input as Double; v >= 0.0 && v <= 1.0 }
            else -> input as Long >= 0
        }
    }

    /**
     * Decodes the object type chosen by kind. Kinds 5, 6, 7, 8, 9, 12, 13 and 16 have their own
     * branches, and any other kind falls through to VideoSizeData.
     */
    override fun fromBundle(bundle: Bundle): BundleValue {
        return when (kind) {
            5 -> {
                // A missing format list gives a group with no formats rather than failing, and a
                // missing id becomes the empty string.
                val formatBundles = bundle.getParcelableArrayList<Bundle>(TrackFormatGroup.FIELD_FORMATS)
                val formats: List<TrackFormat> = if (formatBundles == null) {
                    ImmutableList.of()
                } else {
                    BundleLists.fromBundleList(TrackFormat.CREATOR, formatBundles)
                }
                val id = bundle.getString(TrackFormatGroup.FIELD_ID, "")
                TrackFormatGroup(id, formats.toTypedArray())
            }

            6 -> {
                val groupBundles = bundle.getParcelableArrayList<Bundle>(TrackFormatGroupArray.FIELD_GROUPS)
                // With no stored groups the result is the no-argument array, so an empty bundle
                // still decodes.
                if (groupBundles == null) {
                    TrackFormatGroupArray()
                } else {
                    TrackFormatGroupArray(
                        BundleLists.fromBundleList(TrackFormatGroup.CREATOR, groupBundles).toTypedArray()
                    )
                }
            }

            7 -> {
                val groupBundles = bundle.getParcelableArrayList<Bundle>(AdPlaybackState.FIELD_AD_GROUPS)
                val adGroups = if (groupBundles == null) {
                    arrayOf<AdGroupData>()
                } else {
                    // Each element is decoded through the ad group creator and cast, keeping the
                    // stored order.
                    Array(groupBundles.size) { index ->
                        AdGroupData.CREATOR.fromBundle(groupBundles[index]) as AdGroupData
                    }
                }
                // A missing resume position reads as 0 and a missing removed-group count as 0,
                // while the first constructor argument is always null.
                val resumePosition = bundle.getLong(AdPlaybackState.FIELD_AD_RESUME_POSITION, 0L)
                // Long.MIN_VALUE + 1 marks an unset duration.
                val contentDuration = bundle.getLong(AdPlaybackState.FIELD_CONTENT_DURATION, C.TIME_UNSET)
                val removedCount = bundle.getInt(AdPlaybackState.FIELD_REMOVED_AD_GROUP_COUNT, 0)
                AdPlaybackState(null, adGroups, resumePosition, contentDuration, removedCount)
            }

            // Time, counts, resume offset and the server-side flag use the Bundle defaults of 0 or
            // false when absent. Missing state, URI or duration arrays become empty arrays, so the
            // constructor never receives null for them.
            8 -> {
                val time = bundle.getLong(AdGroupData.FIELD_TIME)
                val count = bundle.getInt(AdGroupData.FIELD_COUNT)
                val originalCount = bundle.getInt(AdGroupData.FIELD_ORIGINAL_COUNT)
                val uris = bundle.getParcelableArrayList<Uri>(AdGroupData.FIELD_URIS)
                val states = bundle.getIntArray(AdGroupData.FIELD_STATES)
                val durations = bundle.getLongArray(AdGroupData.FIELD_DURATIONS)
                val resumeOffset = bundle.getLong(AdGroupData.FIELD_RESUME_OFFSET)
                val serverSide = bundle.getBoolean(AdGroupData.FIELD_SERVER_SIDE)
                AdGroupData(
                    time, count, originalCount, states ?: IntArray(0),
                    uris?.toTypedArray() ?: arrayOf<Uri>(),
                    durations ?: LongArray(0), resumeOffset, serverSide
                )
            }

            9 -> {
                val text = bundle.getCharSequence(TextCue.FIELD_TEXT)
                val textAlignment = bundle.getSerializable(TextCue.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment = bundle.getSerializable(TextCue.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap>(TextCue.FIELD_BITMAP)
                // Cue.DIMEN_UNSET (-Float.MAX_VALUE) and Int.MIN_VALUE mark unset values.
                val line: Float
                val lineType: Int
                // Line and line type are read only as a pair. If either key is missing, both fall
                // back to the unset values.
                if (bundle.containsKey(TextCue.FIELD_LINE) && bundle.containsKey(TextCue.FIELD_LINE_TYPE)) {
                    line = bundle.getFloat(TextCue.FIELD_LINE)
                    lineType = bundle.getInt(TextCue.FIELD_LINE_TYPE)
                } else {
                    line = Cue.DIMEN_UNSET
                    lineType = Int.MIN_VALUE
                }
                val lineAnchor = if (bundle.containsKey(TextCue.FIELD_LINE_ANCHOR))
                    bundle.getInt(TextCue.FIELD_LINE_ANCHOR) else Int.MIN_VALUE
                val position = if (bundle.containsKey(TextCue.FIELD_POSITION))
                    bundle.getFloat(TextCue.FIELD_POSITION) else Cue.DIMEN_UNSET
                val positionAnchor = if (bundle.containsKey(TextCue.FIELD_POSITION_ANCHOR))
                    bundle.getInt(TextCue.FIELD_POSITION_ANCHOR) else Int.MIN_VALUE
                val textSizeType: Int
                val textSize: Float
                // Text size and its type follow the same pairing rule, so a size without a type is
                // discarded.
                if (bundle.containsKey(TextCue.FIELD_TEXT_SIZE) && bundle.containsKey(TextCue.FIELD_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(TextCue.FIELD_TEXT_SIZE)
                    textSizeType = bundle.getInt(TextCue.FIELD_TEXT_SIZE_TYPE)
                } else {
                    textSizeType = Int.MIN_VALUE
                    textSize = Cue.DIMEN_UNSET
                }
                val size = if (bundle.containsKey(TextCue.FIELD_SIZE))
                    bundle.getFloat(TextCue.FIELD_SIZE) else Cue.DIMEN_UNSET
                val bitmapHeight = if (bundle.containsKey(TextCue.FIELD_BITMAP_HEIGHT))
                    bundle.getFloat(TextCue.FIELD_BITMAP_HEIGHT) else Cue.DIMEN_UNSET
                val windowColor: Int
                val windowColorSet: Boolean
                // The stored color is used when present, and BLACK is the fallback.
                if (bundle.containsKey(TextCue.FIELD_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(TextCue.FIELD_WINDOW_COLOR)
                    windowColorSet = true
                } else {
                    windowColorSet = false
                    windowColor = Color.BLACK
                }
                // The color counts as shown only when the stored flag is true and a color key
                // exists. For example, a flag of true with no color key yields false and BLACK.
                val windowColorShown = if (!bundle.getBoolean(TextCue.FIELD_WINDOW_COLOR_SET, false)) false else windowColorSet
                val verticalType = if (bundle.containsKey(TextCue.FIELD_VERTICAL_TYPE))
                    bundle.getInt(TextCue.FIELD_VERTICAL_TYPE) else Int.MIN_VALUE
                val shearDegrees = if (bundle.containsKey(TextCue.FIELD_SHEAR_DEGREES))
                    // Shear defaults to 0 degrees instead of an unset marker.
                    bundle.getFloat(TextCue.FIELD_SHEAR_DEGREES) else 0.0f
                TextCue(
                    text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                    positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorShown, windowColor,
                    verticalType, shearDegrees
                )
            }

            12 -> {
                // Group index and type default to -1, so a bundle missing either fails
                // checkArgument with IllegalArgumentException. Missing tracks throw at the
                // non-null assertion.
                val groupIndex = bundle.getInt(SelectionOverrideData.FIELD_GROUP_INDEX, -1)
                val tracks = bundle.getIntArray(SelectionOverrideData.FIELD_TRACKS)
                val type = bundle.getInt(SelectionOverrideData.FIELD_TYPE, -1)
                Assertions.checkArgument(groupIndex >= 0 && type >= 0)
                SelectionOverrideData(groupIndex, tracks!!, type)
            }

            13 -> {
                // Both the group bundle and the index array are required, and either missing
                // throws at the non-null assertion.
                val groupBundle = bundle.getBundle(TrackGroupOverride.FIELD_GROUP)!!
                val group = TrackFormatGroup.CREATOR.fromBundle(groupBundle)
                val trackIndices = bundle.getIntArray(TrackGroupOverride.FIELD_TRACK_INDICES)!!
                TrackGroupOverride(
                    group,
                    if (trackIndices.isEmpty()) Collections.emptyList<Int>()
                    else Ints.asList(*trackIndices)
                )
            }

            // Color space, range and transfer default to -1 when absent, and the HDR bytes may be
            // null.
            16 -> ColorData(
                bundle.getInt(ColorData.FIELD_COLOR_SPACE, -1),
                bundle.getInt(ColorData.FIELD_COLOR_RANGE, -1),
                bundle.getInt(ColorData.FIELD_COLOR_TRANSFER, -1),
                bundle.getByteArray(ColorData.FIELD_HDR_INFO)
            )

            else -> {
                // Reached for every kind without its own branch. Absent fields give a 0 by 0 size
                // with rotation 0 and pixel ratio 1.0.
                val width = bundle.getInt(VideoSizeData.FIELD_WIDTH, 0)
                val height = bundle.getInt(VideoSizeData.FIELD_HEIGHT, 0)
                val rotation = bundle.getInt(VideoSizeData.FIELD_ROTATION, 0)
                val pixelRatio = bundle.getFloat(VideoSizeData.FIELD_PIXEL_RATIO, 1.0f)
                VideoSizeData(width, height, rotation, pixelRatio)
            }
        }
    }

    /**
     * Returns a new single-element array on each call, holding one ContainerExtractor.
     */
    fun createExtractors(): Array<StreamExtractor> {
        return arrayOf(
            ContainerExtractor()
        )
    }

    /**
     * Passes the UUID to d on n_2 and returns whatever it produces, without branching on kind.
     */
    override fun a(uuid: UUID): com.monetization.ads.exo.drm.m_2 {
        return com.monetization.ads.exo.drm.n_2.d(uuid)
    }

    /**
     * Every branch, including else, applies the same rule: an empty list is invalid and any list
     * with one or more elements is valid.
     */
    override fun isValid(list: List<Any?>): Boolean {
        return when (kind) {
            4 -> list.size >= 1
            5 -> list.size >= 1
            6 -> list.size >= 1
            22 -> list.size >= 1
            23 -> list.size >= 1
            24 -> list.size >= 1
            25 -> list.size >= 1
            26 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    override fun onFlagChanged(flag: Boolean) {}

    /**
     * Kind 1 scores names starting with OMX.google or c2.android as 1. Below SDK 26 it scores the
     * exact MTK raw audio decoder name as -1, and any other name as 0. Other kinds score only
     * OMX.google names as 1. For example, c2.android.aac.decoder scores 1 under kind 1 and 0
     * otherwise.
     */
    override fun score(codecInfo: Any?): Int {
        return when (kind) {
            1 -> with(codecInfo as CodecInfo) {
                if (name.startsWith("OMX.google") ||
                    name.startsWith("c2.android")) {
                    1
                } else {
                    if (Util.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
                }
            }

            else -> with(codecInfo as CodecInfo) {
                if (name.startsWith("OMX.google")) 1 else 0
            }
        }
    }

    override fun create(
        group: ViewGroup,
        first: ViewSpec,
        second: ViewSpec
    ): ViewGroupChange {
        // The fourth argument is always 0.
        return ViewGroupChange(group, first, second, 0)
    }

    /**
     * Kind 4 releases the entry's resource. Every other kind casts the element to f_2.a_2 and
     * calls a on it, so an element of the wrong type throws ClassCastException.
     */
    override fun accept(element: Any?) {
        return when (kind) {
            4 -> with(element as ReleasableEntry) { resource.release() }
            else -> with(element as com.monetization.ads.exo.drm.f_2.a_2) { a() }
        }
    }

    /**
     * Ignores all five arguments and always answers false.
     */
    override fun evaluate(i1: Int, i2: Int, i3: Int, ltr: Int, width: Int): Boolean {
        return false
    }

    /**
     * Both branches do the same thing: cast the listener to Handler2 and read its class,
     * discarding the result. A listener of another type throws ClassCastException.
     */
    override fun invoke(eventListener: Any?) {
        when (kind) {
            0 -> with(eventListener as Handler2) {
                javaClass
            }

            else -> with(eventListener as Handler2) {
                javaClass
            }
        }
    }

    /**
     * Hands the invocation to the shared instance holder unchanged.
     */
    override fun invokeCallback(invocation: Invocation) {
        SharedInstances.a(invocation)
    }

    /**
     * The result must be an AppSetIdInfo, or the cast throws before forwarding.
     */
    override fun onSuccess(appSetIdInfo: Any?) {
        com.inmobi.media.v0_2.a(appSetIdInfo as AppSetIdInfo)
    }

    /**
     * Stores the generated token through InMemoryTokenStorage.
     */
    override fun onReady(token: String) {
        InMemoryTokenStorage.a(token)
    }

    override fun release() {
        com.monetization.ads.exo.drm.v_2.a()
    }

    /**
     * Building the stream is left to n_2, which receives the raw input stream.
     */
    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream {
        return com.vungle.ads.internal.util.n_2.a(stream)
    }
}
