/*
 * Bundles several unrelated services behind one integer selector: Android logging filtered by
 * level, protobuf enum lookup by wire number, a switch that hands out entity creators and type
 * descriptors, an inert MediaOutput, a float parser working on a substring, and static readers
 * that build action and list entities from JSON. Each instance method except parseFloat branches
 * on or compares against kindOrLevel, so the constructor chosen fixes what an instance supplies.
 * parseFloat instead overwrites kindOrLevel as its cursor. The companion holds the lazily created
 * shared instance and the power-of-ten tables parseFloat scales by.
 */
package androidx.work

import android.util.Log

import androidx.lifecycle.ExpressionConverters

import com.google.protobuf.Internal

import com.mbridge.msdk.foundation.entity.ParserArgs

import org.json.JSONObject

import creation.EntityCreator

import environment.ParsingEnvironment

import extractor.DummyMediaTrack
import extractor.MediaOutput
import extractor.MediaTrack
import extractor.SeekTable

import json.JsonParser
import json.TypeHelpers
import json.TypeSpec

import parsing.ActionEntity
import parsing.AnimationDirection
import parsing.AnimatorEntity
import parsing.ArrayEntity
import parsing.CopyAction
import parsing.CopyContent
import parsing.Creators
import parsing.DictEntity
import parsing.DownloadEntity
import parsing.FocusEntity
import app.parsing.ImageScaleMode
import app.parsing.ImageTileMode
import parsing.InsertValueAction
import parsing.ItemList
import parsing.ListItem
import parsing.RemoveValueAction
import parsing.ScrollEntity
import parsing.SetValueAction
import parsing.TextAlignment
import parsing.TimerEntity
import parsing.TooltipEntity
import parsing.VariableValue
import parsing.VideoEntity
import parsing.VisibilityMode
import parsing.VungleHelper

import gateway.AdFormat
import gateway.CampaignState
import gateway.ConnectionType
import gateway.ConsentStatus
import gateway.DeveloperConsentChoice
import gateway.DeveloperCoppaChoice
import gateway.DiagnosticAdType
import gateway.DiagnosticEventType
import gateway.DiagnosticExceptionSource
import gateway.DiagnosticTagType

import registry.CreatorRegistry

/**
 * Each interface method picks its behaviour from kindOrLevel at call time, so one instance answers
 * as a MediaOutput, an enum map and a list converter together, each following the same subtype.
 */
class ParsingLogHelper : MediaOutput, Internal.EnumLiteMap<Internal.EnumLite>, Internal.ListAdapter.Converter<Any?, Any?> {

    /**
     * kindOrLevel serves every role of this class. It selects the subtype for the enum maps, creators and
     * media output, sets the minimum Android log level for the logging methods, and is the cursor
     * of parseFloat.
     */
    @JvmField
    var kindOrLevel: Int = 0

    /**
     * Stores the value as given, with no range check; get builds its instance here with Log.DEBUG
     * (3), which also makes 3 its subtype.
     */
    constructor(type: Int) {
        kindOrLevel = type
    }

    // 根据不同的子类型进行初始化
    constructor(type: Int, ignored: Int) {
        // Subtypes outside 1..29 collapse to 0. That makes the MediaOutput methods no-ops and
        // makes typeSpec return the Vungle helper spec.
        kindOrLevel = when (type) {
            in 1..29 -> type
            else -> 0
        }
    }

    /**
     * Leaves kindOrLevel at 0, so every log level passes, the MediaOutput methods do nothing, and
     * findValueByNumber reads AdFormat.
     */
    constructor()

    /**
     * Numbers unknown to DiagnosticEventType.forNumber come back as UNRECOGNIZED rather than null.
     * Both branches give the same result, so kindOrLevel never changes the answer.
     */
    fun diagnosticEventType(integer: Int): DiagnosticEventType {
        val fallback = DiagnosticEventType.UNRECOGNIZED
        return when (this.kindOrLevel) {
            27 -> DiagnosticEventType.forNumber(integer) ?: fallback
            else -> DiagnosticEventType.forNumber(integer) ?: fallback
        }
    }

    fun logDebug(tag: String, message: String, vararg throwable: Throwable) {
        // Messages are written only when kindOrLevel is at or below the level. The singleton from get uses 3
        // (Log.DEBUG), so all four levels pass. Only the first throwable is forwarded.
        if (kindOrLevel <= Log.DEBUG) {
            if (throwable.count() >= 1) {
                Log.d(tag, message, throwable[0])
            } else {
                Log.d(tag, message)
            }
        }
    }

    /**
     * Uses the same filter and throwable handling as logDebug, with threshold Log.ERROR (6). A
     * helper at level 3 writes, but one whose kindOrLevel is 7 or more drops the message.
     */
    fun logError(tag: String, message: String, vararg throwable: Throwable) {
        if (kindOrLevel <= Log.ERROR) {
            if (throwable.count() >= 1) {
                Log.e(tag, message, throwable[0])
            } else {
                Log.e(tag, message)
            }
        }
    }

    /**
     * o is cast to Int, so a null or non-Int argument throws. Subtype 15 maps 0 and 1 to
     * DiagnosticTagType and any other number, for example 5, to UNRECOGNIZED. Every other subtype
     * is handled by diagnosticEventType.
     */
    override fun convert(o: Any?): Any? {
        return when (this.kindOrLevel) {
            15 -> {
                when (o as Int) {
                    0 -> DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_UNSPECIFIED
                    1 -> DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_CUSTOM
                    else -> null
                } ?: DiagnosticTagType.UNRECOGNIZED
            }
            27 -> diagnosticEventType(o as Int)
            else -> diagnosticEventType(o as Int)
        }
    }

    /**
     * Only subtype 0 accepts the seek table and ignores it. Any other kindOrLevel throws
     * UnsupportedOperationException, and so do endTracks and track.
     */
    override fun onSeekTable(seekTable: SeekTable) {
        return when (this.kindOrLevel) {
            0 -> {
                return
            }
            else -> throw UnsupportedOperationException()
        }
    }

    override fun endTracks() {
        return when (this.kindOrLevel) {
            0 -> {
                return
            }
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Numbers with no matching constant return null here, unlike convert, which substitutes
     * UNRECOGNIZED. Any kindOrLevel not listed falls back to AdFormat.
     */
    override fun findValueByNumber(number: Int): Internal.EnumLite? {
        return when (this.kindOrLevel) {
            4 -> CampaignState.forNumber(number)
            5 -> ConsentStatus.forNumber(number)
            // Subtypes 8, 12, 16 and 19 and the default list their constants inline, so a number
            // past the last listed one gives null. For example, subtype 12 with 3 gives null.
            8 -> when (number) {
                0 -> DeveloperConsentChoice.DEVELOPER_CONSENT_CHOICE_UNSPECIFIED
                1 -> DeveloperConsentChoice.DEVELOPER_CONSENT_CHOICE_TRUE
                2 -> DeveloperConsentChoice.DEVELOPER_CONSENT_CHOICE_FALSE
                else -> null
            }
            9 -> DeveloperCoppaChoice.forNumber(number)
            12 -> when (number) {
                0 -> DiagnosticAdType.DIAGNOSTIC_AD_TYPE_UNSPECIFIED
                1 -> DiagnosticAdType.DIAGNOSTIC_AD_TYPE_FULLSCREEN
                2 -> DiagnosticAdType.DIAGNOSTIC_AD_TYPE_BANNER
                else -> null
            }
            13 -> DiagnosticEventType.forNumber(number)
            14 -> DiagnosticExceptionSource.forNumber(number)
            16 -> when (number) {
                0 -> DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_UNSPECIFIED
                1 -> DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_CUSTOM
                else -> null
            }
            19 -> when (number) {
                0 -> ConnectionType.CONNECTION_TYPE_UNSPECIFIED
                1 -> ConnectionType.CONNECTION_TYPE_WIFI
                2 -> ConnectionType.CONNECTION_TYPE_CELLULAR
                else -> null
            }
            else -> when (number) {
                // kindOrLevel 0 and every unlisted subtype, such as 15 or 27, end here. Here 3
                // gives AD_FORMAT_BANNER and 4 gives null.
                0 -> AdFormat.AD_FORMAT_UNSPECIFIED
                1 -> AdFormat.AD_FORMAT_INTERSTITIAL
                2 -> AdFormat.AD_FORMAT_REWARDED
                3 -> AdFormat.AD_FORMAT_BANNER
                else -> null
            }
        }
    }

    // 按子类型返回对应的创建器，先访问伴生对象
    fun entityCreator(): EntityCreator {
        // Subtypes with no case, including 0 and 4, return VideoEntity.CREATOR.
        return when (this.kindOrLevel) {
            1 -> ActionEntity.CREATOR
            2 -> ArrayEntity.CREATOR
            3 -> {
                // The bare Companion expression yields a value that is discarded. The block's
                // result is the constant on the next line.
                AnimatorEntity.Companion
                CreatorRegistry.ANIMATOR_ENTITY
            }
            12 -> {
                CopyContent.Companion
                Creators.COPY_CONTENT
            }
            13 -> {
                DictEntity.Companion
                Creators.DICT_ENTITY
            }
            19 -> DownloadEntity.CREATOR
            20 -> {
                FocusEntity.Companion
                Creators.FOCUS_ENTITY
            }
            21 -> {
                ScrollEntity.Companion
                Creators.SCROLL_ENTITY
            }
            22 -> {
                TimerEntity.Companion
                Creators.TIMER_ENTITY
            }
            25 -> TooltipEntity.CREATOR
            else -> VideoEntity.CREATOR
        }
    }

    // 按子类型返回对应的类型描述，先访问伴生对象
    fun typeSpec(): TypeSpec {
        // Subtype 0 is what the no-arg constructor and out-of-range two-arg calls produce. Any
        // subtype not listed, for example 1, gives VISIBILITY_MODE.
        return when (this.kindOrLevel) {
            0 -> {
                VungleHelper.Companion
                TypeSpec.VUNGLE_HELPER
            }
            4 -> {
                AnimationDirection.Companion
                TypeSpec.ANIMATION_DIRECTION
            }
            23 -> {
                ImageScaleMode.Companion
                TypeSpec.IMAGE_SCALE_MODE
            }
            24 -> {
                ImageTileMode.Companion
                TypeSpec.IMAGE_TILE_MODE
            }
            26 -> {
                TextAlignment.Companion
                TypeSpec.TEXT_ALIGNMENT
            }
            else -> {
                VisibilityMode.Companion
                TypeSpec.VISIBILITY_MODE
            }
        }
    }

    /**
     * Uses the same filter as logDebug with threshold Log.INFO (4).
     */
    fun logInfo(tag: String, message: String, vararg throwable: Throwable) {
        if (kindOrLevel <= Log.INFO) {
            if (throwable.count() >= 1) {
                Log.i(tag, message, throwable[0])
            } else {
                Log.i(tag, message)
            }
        }
    }

    // 从 start 到 end 解析一个浮点数，当前位置保存在 kindOrLevel 中，无法解析时返回 NaN
    fun parseFloat(start: Int, end: Int, text: String): Float {
        // The cursor lives in kindOrLevel, so calling this on a shared instance also changes its log level
        // and subtype. On return, kindOrLevel points just past the last character consumed.
        this.kindOrLevel = start
        // An empty or reversed range returns NaN and leaves the cursor at start.
        if (start >= end) {
            return Float.NaN
        }
        val first = text[start]
        var negative = false
        // A sign is consumed before any digits. "-" alone then finds no digits and no zeros and
        // returns NaN below.
        if (first == '+') {
            this.kindOrLevel++
        } else if (first == '-') {
            negative = true
            this.kindOrLevel++
        }
        // Offsets such as decimalPos are measured from this position, after any sign.
        val numberStart = this.kindOrLevel
        // mantissa holds only the significant digits. exponent holds zeros seen after the first
        // nonzero digit that have not yet been multiplied in, and leadingZeros counts zeros before
        // it.
        var mantissa = 0L
        var digitCount = 0
        var exponent = 0
        var leadingZeros = 0
        var decimalSeen = false
        var decimalPos = 0
        while (true) {
            val pos = this.kindOrLevel
            if (pos >= end) {
                break
            }
            val ch = text[pos].code
            // A zero after a significant digit is deferred rather than multiplied in. In "1200"
            // the mantissa stays 1 with exponent 2, which gives 1 × 100.
            if (ch == 48) {
                if (digitCount == 0) {
                    leadingZeros++
                } else {
                    exponent++
                }
            } else if (ch >= 49 && ch <= 57) {
                // Deferred zeros are folded into the mantissa only when another nonzero digit
                // follows, and digitCount grows by those zeros plus the new digit.
                val newCount = digitCount + exponent
                while (exponent > 0) {
                    // Too many significant digits return NaN instead of a rounded value. The bound
                    // is checked before every multiplication by ten.
                    if (mantissa > 922337203685477580L) {
                        return Float.NaN
                    }
                    mantissa *= 10L
                    exponent--
                }
                if (mantissa > 922337203685477580L) {
                    return Float.NaN
                }
                mantissa = mantissa * 10L + (ch - 48)
                digitCount = newCount + 1
                // A negative mantissa after adding the digit means the value wrapped, so the
                // result is NaN.
                if (mantissa < 0L) {
                    return Float.NaN
                }
            } else {
                // Only the first '.' is taken. "1.2.3" parses as 1.2 with the cursor on the second
                // '.', and any other non-digit ends the number.
                if (ch != 46 || decimalSeen) {
                    break
                }
                decimalPos = this.kindOrLevel - numberStart
                decimalSeen = true
            }
            this.kindOrLevel++
        }
        // A point with no digit after it, as in "1." or "1.e5", returns NaN. ".5" passes because
        // the cursor has moved past the 5.
        if (decimalSeen && this.kindOrLevel == numberStart + decimalPos + 1) {
            return Float.NaN
        }
        // All-zero input such as "000" counts as one digit with mantissa 0 and yields 0, or -0.0
        // when a '-' came first.
        if (digitCount == 0) {
            if (leadingZeros == 0) {
                return Float.NaN
            }
            digitCount = 1
        }
        if (decimalSeen) {
            // With a point, trailing zeros after the fraction are dropped by this overwrite. In
            // "1.50" mantissa 15, decimalPos 1 and digitCount 2 give exponent -1, so the result is
            // 1.5. In "0.05" the values 1 - 2 - 1 give exponent -2, so the result is 5 × 0.01.
            exponent = decimalPos - leadingZeros - digitCount
        }
        val pos = this.kindOrLevel
        if (pos < end) {
            val marker = text[pos]
            if (marker == 'E' || marker == 'e') {
                val expPos = this.kindOrLevel + 1
                this.kindOrLevel = expPos
                // "1e" at the end of the range returns NaN with the cursor past the 'e'.
                if (expPos == end) {
                    return Float.NaN
                }
                val sign = text[expPos]
                var expNegative = false
                var noExponent = false
                if (sign == '+') {
                    this.kindOrLevel++
                } else if (sign == '-') {
                    expNegative = true
                    this.kindOrLevel++
                } else if (sign < '0' || sign > '9') {
                    // An 'e' not followed by a sign or digit is left unconsumed. "1em" parses as 1
                    // with kindOrLevel pointing at the 'e'.
                    this.kindOrLevel--
                    noExponent = true
                }
                if (!noExponent) {
                    val expStart = this.kindOrLevel
                    var expValue = 0
                    while (true) {
                        val expCharPos = this.kindOrLevel
                        if (expCharPos >= end) {
                            break
                        }
                        val digit = text[expCharPos].code
                        if (digit < 48 || digit > 57) {
                            break
                        }
                        // The check runs before expValue × 10 + digit, so an exponent too large
                        // for Int returns NaN instead of wrapping.
                        if (expValue > (Int.MAX_VALUE - (digit - 48)) / 10) {
                            return Float.NaN
                        }
                        expValue = expValue * 10 + (digit - 48)
                        this.kindOrLevel++
                    }
                    // A sign with no digits after it, as in "1e+", returns NaN.
                    if (this.kindOrLevel == expStart) {
                        return Float.NaN
                    }
                    if (expNegative) {
                        exponent -= expValue
                    } else {
                        exponent += expValue
                    }
                }
            }
        }
        // magnitude is the count of digits before the point in the final value. "1e39" has
        // magnitude 40 and returns NaN, while "1e38" has magnitude 39 and is scaled.
        val magnitude = digitCount + exponent
        if (magnitude <= 39 && magnitude >= -44) {
            var value = mantissa.toFloat()
            if (mantissa != 0L) {
                // Because magnitude is at most 39 with at least one digit, a positive exponent is
                // at most 38, the last index of POWERS_OF_TEN.
                if (exponent > 0) {
                    value *= POWERS_OF_TEN[exponent]
                } else if (exponent < 0) {
                    // INVERSE_POWERS_OF_TEN reaches only 1e-38, so smaller scales are first multiplied by 1e-20 in
                    // double arithmetic and the exponent is moved up by 20.
                    if (exponent < -38) {
                        value = (value * 1e-20).toFloat()
                        exponent += 20
                    }
                    value *= INVERSE_POWERS_OF_TEN[-exponent]
                }
            }
            // The sign is applied last, to the scaled magnitude.
            return if (negative) -value else value
        }
        return Float.NaN
    }

    /**
     * Uses the same filter as logDebug with threshold Log.WARN (5).
     */
    fun logWarning(tag: String, message: String, vararg throwable: Throwable) {
        if (kindOrLevel <= Log.WARN) {
            if (throwable.count() >= 1) {
                Log.w(tag, message, throwable[0])
            } else {
                Log.w(tag, message)
            }
        }
    }

    /**
     * For subtype 0, every call returns a fresh DummyMediaTrack whatever id and type are.
     */
    override fun track(id: Int, type: Int): MediaTrack {
        return when (this.kindOrLevel) {
            0 -> {
                return DummyMediaTrack()
            }

            else -> throw UnsupportedOperationException()
        }
    }

    companion object {
        /**
         * Holds the instance that get returns. It stays null until the first call to get.
         */
        @JvmField
        var sharedInstance: ParsingLogHelper? = null

        /**
         * Powers of ten from 10^0 through 10^38, indexed by exponent, with INVERSE_POWERS_OF_TEN holding the
         * reciprocals. parseFloat relies on both tables having 39 entries.
         */
        @JvmField
        val POWERS_OF_TEN = floatArrayOf(
            1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 100000.0f, 1e6f, 1e7f, 1e8f, 1e9f,
            1e10f, 1e11f, 1e12f, 1e13f, 1e14f, 1e15f, 1e16f, 1e17f, 1e18f, 1e19f,
            1e20f, 1e21f, 1e22f, 1e23f, 1e24f, 1e25f, 1e26f, 1e27f, 1e28f, 1e29f,
            1e30f, 1e31f, 1e32f, 1e33f, 1e34f, 1e35f, 1e36f, 1e37f, 1e38f
        )

        @JvmField
        val INVERSE_POWERS_OF_TEN = floatArrayOf(
            1.0f, 0.1f, 0.01f, 0.001f, 0.0001f, 1e-5f, 1e-6f, 1e-7f, 1e-8f, 1e-9f,
            1e-10f, 1e-11f, 1e-12f, 1e-13f, 1e-14f, 1e-15f, 1e-16f, 1e-17f, 1e-18f, 1e-19f,
            1e-20f, 1e-21f, 1e-22f, 1e-23f, 1e-24f, 1e-25f, 1e-26f, 1e-27f, 1e-28f, 1e-29f,
            1e-30f, 1e-31f, 1e-32f, 1e-33f, 1e-34f, 1e-35f, 1e-36f, 1e-37f, 1e-38f
        )

        /**
         * index is optional here, unlike in readRemoveValueAction. The value from JsonParser.read
         * is cast to VariableValue, so any other result throws.
         */
        @JvmStatic
        fun readInsertValueAction(env: ParsingEnvironment, json: JSONObject): InsertValueAction {
            val logger = ParserArgs.requireLogger(env, "env", json, "json")
            return InsertValueAction(
                JsonParser.readOptionalExpression(json, "index", ExpressionConverters.NUMBER_TO_LONG, logger, TypeHelpers.INT),
                (JsonParser.read(json, "value", VariableValue.Companion.creator, env) as VariableValue),
                JsonParser.readTypedExpression(json, "variable_name", logger, TypeHelpers.STRING)
            )
        }

        /**
         * index is read with readExpression here rather than readOptionalExpression. Besides the
         * index, only variable_name is read.
         */
        @JvmStatic
        fun readRemoveValueAction(env: ParsingEnvironment, json: JSONObject): RemoveValueAction {
            val logger = ParserArgs.requireLogger(env, "env", json, "json")
            return RemoveValueAction(
                JsonParser.readExpression(json, "index", ExpressionConverters.NUMBER_TO_LONG, logger, TypeHelpers.INT),
                JsonParser.readTypedExpression(json, "variable_name", logger, TypeHelpers.STRING)
            )
        }

        /**
         * No ParserArgs.requireLogger call is made here. The content creator comes from calling
         * CopyContent.Companion.creator(), where the other readers use a creator property.
         */
        @JvmStatic
        fun readCopyAction(env: ParsingEnvironment, json: JSONObject): CopyAction {
            env.logger
            return CopyAction(
                (JsonParser.read(json, "content", CopyContent.Companion.creator(), env) as CopyContent)
            )
        }

        /**
         * Reads the same value and variable_name fields as readInsertValueAction but no index.
         */
        @JvmStatic
        fun readSetValueAction(env: ParsingEnvironment, json: JSONObject): SetValueAction {
            val logger = ParserArgs.requireLogger(env, "env", json, "json")
            return SetValueAction(
                (JsonParser.read(json, "value", VariableValue.Companion.creator, env) as VariableValue),
                JsonParser.readTypedExpression(json, "variable_name", logger, TypeHelpers.STRING)
            )
        }

        /**
         * The items are parsed with the ListItem creator and checked by ItemList.ITEMS_VALIDATOR.
         */
        @JvmStatic
        fun readItemList(env: ParsingEnvironment, json: JSONObject): ItemList {
            val logger = ParserArgs.requireLogger(env, "env", json, "json")
            return ItemList(
                JsonParser.readList(json, "items", ListItem.Companion.creator, ItemList.ITEMS_VALIDATOR, logger, env)
            )
        }

        /**
         * Because get is synchronized, concurrent first calls create a single instance. That
         * instance has level 3, which is also its subtype for the switch methods.
         */
        @JvmStatic
        @Synchronized
        fun get(): ParsingLogHelper {
            if (sharedInstance == null) {
                sharedInstance = ParsingLogHelper(Log.DEBUG)
            }
            return sharedInstance as ParsingLogHelper
        }

        /**
         * The result is "WM-" plus at most the first 20 characters, so it fits the 23-character
         * builder. For example, "ParsingLogHelperExtended" becomes "WM-ParsingLogHelperExte".
         */
        @JvmStatic
        fun tagWithPrefix(className: String): String {
            val length = className.length
            val sb = StringBuilder(23)
            sb.append("WM-")
            if (length >= 20) {
                sb.append(className.substring(0, 20))
            } else {
                sb.append(className)
            }
            return sb.toString()
        }
    }
}
