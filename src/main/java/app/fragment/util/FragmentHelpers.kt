/*
 * Holds standalone helpers that share no state. visibilityToState and getViewState reduce a view
 * to a state code of 2, 3 or 4, and setViewVisibilityForEffect applies such a code back to a view,
 * with 1 meaning removal from its parent. The other helpers map integer codes to constant names
 * and back, and build strings with StringBuilder, where a null argument becomes the text null. A
 * few more create small maps, JSON objects and flag sets.
 */
package app.fragment.util

import app.parsing.Div
import callbacks.Callback

fun appendFourStrings(builder: java.lang.StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?) {
    builder.append(s1)
    builder.append(s2)
    builder.append(s3)
    builder.append(s4)
}

/**
 * Code 0 throws, and codes outside 0 to 4 do nothing. Passing visibilityToState(View.GONE), which
 * is 3, sets the view to GONE again.
 */
fun setViewVisibilityForEffect(code: Int, view: android.view.View) {
    when (code) {
        0 -> throw NullPointerException()
        1 -> {
            // A view without a parent is left alone, and nothing is logged.
            val parent = view.parent as android.view.ViewGroup?
            parent?.let {
                // The isLoggable check means the message, which embeds the view and container
                // strings, is built only when verbose logging is on.
                if (android.util.Log.isLoggable("FragmentManager", android.util.Log.VERBOSE)) {
                    android.util.Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Removing view $view from container $it"
                    )
                }
                it.removeView(view)
            }
        }
        0b10 -> {
            if (android.util.Log.isLoggable("FragmentManager", android.util.Log.VERBOSE)) {
                android.util.Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
            }
            view.visibility = android.view.View.VISIBLE
        }
        0b11 -> {
            if (android.util.Log.isLoggable("FragmentManager", android.util.Log.VERBOSE)) {
                android.util.Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
            }
            view.visibility = android.view.View.GONE
        }
        0b100 -> {
            if (android.util.Log.isLoggable("FragmentManager", android.util.Log.VERBOSE)) {
                android.util.Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
            }
            view.visibility = android.view.View.INVISIBLE
        }
    }
}

/**
 * Only these three constants are accepted. INVISIBLE maps to 4 and GONE to 3, matching
 * visibilityName.
 */
fun visibilityToState(visibility: Int): Int {
    return when (visibility) {
        android.view.View.VISIBLE -> 2
        android.view.View.INVISIBLE -> 4
        android.view.View.GONE -> 3
        else -> throw IllegalArgumentException("Unknown visibility $visibility")
    }
}

fun getViewState(view: android.view.View): Int {
    // A fully transparent view counts as invisible: VISIBLE with alpha 0 gives 4, while VISIBLE
    // with alpha 0.5 gives 2.
    return if (view.alpha == 0.0f && view.visibility == android.view.View.VISIBLE) {
        4
    } else visibilityToState(
        view.visibility
    )
}

fun appendRecyclerLabel(recyclerView: androidx.recyclerview.widget.RecyclerView, builder: java.lang.StringBuilder): String {
    // Returns everything in the builder, including any earlier content; a missing adapter or
    // layout manager prints as null.
    builder.append(" $recyclerView, adapter:${recyclerView.adapter}, layout:${recyclerView.layoutManager}, context:${recyclerView.context}")
    return builder.toString()
}

fun buildMixedString(prefix: String, i: Int, middle: String?, j: Int, suffix: String?): String {
    // For example, prefix a, i 1, middle -, j 2 and a null suffix give a1-2null.
    return java.lang.StringBuilder(prefix).append(i).append(middle).append(j).append(suffix).toString()
}

fun concatUri(s: String, uri: android.net.Uri?): String {
    return java.lang.StringBuilder(s).append(uri).toString()
}

fun concatFragment(s1: String, fragment: androidx.fragment.app.Fragment?, s2: String?): String {
    return java.lang.StringBuilder(s1).append(fragment).append(s2).toString()
}

fun concatWithChar(s: String, suffix: String?, ch: Char): String {
    return java.lang.StringBuilder(s).append(suffix).append(ch).toString()
}

fun concatThree(s: String, s1: String?, s2: String?): String {
    return java.lang.StringBuilder(s).append(s1).append(s2).toString()
}

fun concatFour(s: String, s1: String?, s2: String?, s3: String?): String {
    return java.lang.StringBuilder(s).append(s1).append(s2).append(s3).toString()
}

/**
 * Returns the whole builder, so a builder already holding x with a, b and c appended returns xabc.
 */
fun appendThreeAndGet(builder: java.lang.StringBuilder, s: String?, s1: String?, s2: String?): String {
    builder.append(s)
    builder.append(s1)
    builder.append(s2)
    return builder.toString()
}

fun appendBoolCharAndGet(builder: java.lang.StringBuilder, flag: Boolean, code: Char): String {
    builder.append(flag)
    builder.append(code)
    return builder.toString()
}

fun formatArray(array: kotlin.Array<Any?>, count: Int, fmt: String, dummy: String?): String {
    // copyOf(count) trims or pads the arguments: a three-element array with count 5 gets two
    // trailing nulls, which %s prints as null.
    return java.lang.String.format(fmt, *array.copyOf(count))
}

fun newBuilderWith(base: String?): java.lang.StringBuilder {
    return java.lang.StringBuilder().append(base)
}

fun newBuilderIntString(prefix: String, num: Int, suffix: String?): java.lang.StringBuilder {
    return java.lang.StringBuilder(prefix).append(num).append(suffix)
}

fun newBuilderMixed(s1: String, i: Int, s2: String?, j: Int, s3: String?): java.lang.StringBuilder {
    return java.lang.StringBuilder(s1).append(i).append(s2).append(j).append(s3)
}

fun newBuilderTwo(s: String?, s1: String?): java.lang.StringBuilder {
    return java.lang.StringBuilder().append(s).append(s1)
}

fun newBuilderThree(s: String, s1: String?, s2: String?): java.lang.StringBuilder {
    return java.lang.StringBuilder(s).append(s1).append(s2)
}

fun createSynchronizedMap(): MutableMap<*, *> {
    // Each map call locks on the wrapper, but iterating still needs the caller to synchronize on
    // the returned map.
    return java.util.HashMap<kotlin.Any?, kotlin.Any?>().let {
        java.util.Collections.synchronizedMap(it)
    }
}

fun createJsonPair(key1: String?, value1: Int, key2: String?, value2: Int): org.json.JSONObject {
    // If key1 equals key2, the second put overwrites the first, leaving one entry that holds
    // value2.
    return org.json.JSONObject().apply {
        put(key1, value1)
        put(key2, value2)
    }
}

fun appendMixedFive(builder: java.lang.StringBuilder, a: Int, s1: String?, b: Int, s2: String?) {
    builder.append(a)
    builder.append(s1)
    builder.append(b)
    builder.append(s2)
}

fun throwClassCast(value: Any?): Nothing {
    throw ClassCastException()
}

/**
 * Unknown codes throw here, whereas requestSizeOptionNameOrNull returns the text null for them.
 */
fun requestSizeOptionName(value: Int): String {
    return when (value) {
        1 -> "NONE"
        2 -> "SAMPLING"
        3 -> "RESIZE_INSIDE"
        4 -> "RESIZE_FIT"
        5 -> "RESIZE_EXACT"
        else -> throw NullPointerException()
    }
}

fun operationTypeName(value: Int): String {
    // Unknown codes yield the four-letter string "null", not a null reference; 0, for example,
    // gives "null".
    return when (value) {
        1 -> "NONE"
        2 -> "ADDING"
        3 -> "REMOVING"
        else -> "null"
    }
}

fun visibilityName(value: Int): String {
    return when (value) {
        1 -> "REMOVED"
        2 -> "VISIBLE"
        3 -> "GONE"
        4 -> "INVISIBLE"
        else -> "null"
    }
}

fun easingName(value: Int): String {
    return when (value) {
        1 -> "EXPONENTIAL"
        2 -> "LINEAR"
        else -> "null"
    }
}

fun workRequestName(value: Int): String {
    return when (value) {
        1 -> "RUN_AS_NON_EXPEDITED_WORK_REQUEST"
        2 -> "DROP_WORK_REQUEST"
        else -> "null"
    }
}

fun requestSizeOptionNameOrNull(inSampleSize: Int): String {
    return when (inSampleSize) {
        1 -> "NONE"
        2 -> "SAMPLING"
        3 -> "RESIZE_INSIDE"
        4 -> "RESIZE_FIT"
        5 -> "RESIZE_EXACT"
        else -> "null"
    }
}

/**
 * Reverses requestSizeOptionName: RESIZE_FIT gives 4, and requestSizeOptionName(4) gives
 * RESIZE_FIT back. Matching is case sensitive, so resize_fit throws IllegalArgumentException.
 */
fun requestSizeOptionFromName(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    return when (name) {
        "NONE" -> 1
        "SAMPLING" -> 2
        "RESIZE_INSIDE" -> 3
        "RESIZE_FIT" -> 4
        "RESIZE_EXACT" -> 5
        else -> throw IllegalArgumentException("No enum constant com.canhub.cropper.CropImageView.RequestSizeOptions.${name}")
    }
}

fun validateDivCallBack(div: Div, callBack: Callback) {
}

/**
 * Bit 0x80 is always set on top of the three inputs, so flags 1, 2 and 4 give 0x87, which is 135.
 */
fun combineFlags(flag1: Int, flag2: Int, flag3: Int): Int {
    var combined = 0
    combined = combined or flag1
    combined = combined or flag2
    combined = combined or 0
    return combined or flag3 or 0x80
}

fun sumFour(a: Int, b: Int, c: Int, d: Int): Int {
    // The sum wraps on overflow without error: Int.MAX_VALUE plus 1 plus two zeros gives
    // Int.MIN_VALUE.
    return a + b + c + d
}

fun noOp() {}

/**
 * A null value returns normally, and any non-null value ends in ClassCastException through
 * throwClassCast.
 */
fun throwIfNotNull(value: Any?) {
    value?.let { throwClassCast(it) }
}
