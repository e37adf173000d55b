/*
 * Static helpers used across ad SDK integrations, each doing one short step: build or extend a
 * string and send it to a logger, report an exception, convert units, register receivers, fill
 * maps and JSON objects. The methods share no state. Several of them read the global SdkController
 * or ExceptionReporter singletons, so those must be ready before the calls. Methods that take a
 * StringBuilder change the caller's builder in place. The ones that return a StringBuilder hand
 * back a new builder for the caller to keep filling.
 */
package com.bytedance.sdk.component.util

import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.AdsLogger
import com.inmobi.media.ErrorWrapper
import com.inmobi.media.EventLabel
import com.inmobi.media.EventStore
import com.inmobi.media.FailureListener
import com.ironsource.ExceptionReporter
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.sdk.utils.Logger
import com.mbridge.msdk.foundation.controller.SdkController
import com.mbridge.msdk.foundation.same.report.ReportEvent
import com.mbridge.msdk.foundation.tools.LogTool
import com.mbridge.msdk.foundation.tools.ScreenTool
import com.mbridge.msdk.setting.Setting
import com.mbridge.msdk.setting.SettingManager
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.Locale

object SdkUtils {
    /**
     * Appends both strings to the caller's builder and logs all of its contents, including any
     * text it already held; for example "x" plus "a", "b" logs "xab".
     */
    @JvmStatic
    fun appendTwoAndLog(builder: StringBuilder, first: String, second: String, logger: IronLog) {
        builder.append(first)
        builder.append(second)
        logger.verbose(builder.toString())
    }

    /**
     * Sends the exception to the global reporter first, then prints the stack trace.
     */
    @JvmStatic
    fun reportJsonError(e: JSONException) {
        ExceptionReporter.getInstance().report(e)
        e.printStackTrace()
    }

    /**
     * TextUtils.equals counts two nulls as equal, so a null field value matches a null value.
     */
    @JvmStatic
    fun equalsFieldValue(dynamicNode: DynamicNode, value: String): Boolean {
        return TextUtils.equals(dynamicNode.getField().getValue(), value)
    }

    @JvmStatic
    fun logAdMessage(prefix: String, value: String, tag: String) {
        LogTool.debug(tag, StringBuilder(prefix).append(value).toString())
    }

    /**
     * Converts using the context held by the SdkController singleton, so that controller must have
     * a context.
     */
    @JvmStatic
    fun dpToPx(value: Float): Int {
        return ScreenTool.dipToPx(SdkController.getInstance().getContext(), value)
    }

    /**
     * Counts characters from startIndex to the end; for example "abcdef" with 2 gives 4, and a
     * startIndex past the end gives a negative number.
     */
    @JvmStatic
    fun remainingLength(text: String, appKey: String, startIndex: Int): Int {
        return text.length - startIndex
    }

    @JvmStatic
    fun currentTimeMillis(): Long {
        return Date().getTime()
    }

    /**
     * Returns the current sticky intent for the action, or null when there is none.
     */
    @JvmStatic
    fun registerReceiver(action: String, context: Context, receiver: android.content.BroadcastReceiver): android.content.Intent? {
        return context.registerReceiver(receiver, IntentFilter(action))
    }

    /**
     * The parcel is recycled right after the binder is read, so the caller must not touch it after
     * this call.
     */
    @JvmStatic
    fun readBinderWrapper(parcel: android.os.Parcel): IObjectWrapper? {
        return IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()).also {
            parcel.recycle()
        }
    }

    @JvmStatic
    fun resolveSetting(manager: SettingManager): Setting {
        return manager.getSetting(SdkController.getInstance().getAppId())
    }

    @JvmStatic
    fun buildReport(adUnitId: String): ReportEvent {
        return ReportEvent.Builder(adUnitId).build()
    }

    /**
     * For example ("w=", 3, ",h=", 5) gives "w=3,h=5".
     */
    @JvmStatic
    fun concatMixed(prefix: String, value: Int, suffix: String, number: Int): String {
        return StringBuilder(prefix).append(value).append(suffix).append(number).toString()
    }

    @JvmStatic
    fun concatStrings(prefix: String, value: String, suffix: String, number: String): String {
        return prefix + value + suffix + number
    }

    /**
     * The result depends on caseLocale; for example, under a Turkish locale "I" becomes a dotless
     * "ı".
     */
    @JvmStatic
    fun toLowerCaseLocalized(locale: Locale, tag: String, base: String, caseLocale: Locale, value: String): String {
        return base.lowercase(caseLocale)
    }

    /**
     * Reports the exception, then returns a fresh builder that starts with prefix.
     */
    @JvmStatic
    fun logAndCreateBuilder(e: Exception, prefix: String): StringBuilder {
        ExceptionReporter.getInstance().report(e)
        return StringBuilder(prefix)
    }

    /**
     * The number and suffix go into the caller's builder, and the result is appended to buffer;
     * for example builder "a", 7, ";" adds "a7;" to buffer.
     */
    @JvmStatic
    fun appendToBuffers(builder: StringBuilder, number: Int, suffix: String, buffer: StringBuffer, prefix: String): StringBuilder {
        builder.append(number)
        builder.append(suffix)
        buffer.append(builder.toString())
        return StringBuilder(prefix)
    }

    @JvmStatic
    fun reportErrorToBuilder(e: Throwable, prefix: String): StringBuilder {
        ExceptionReporter.getInstance().report(e)
        return StringBuilder(prefix)
    }

    @JvmStatic
    fun createJsonObject(tag: String, number: Int): JSONObject {
        return JSONObject().apply { put(tag, number) }
    }

    /**
     * Puts are done in order, so if two tags are equal the later number wins; for example if tag1
     * equals tag3, number3 stays.
     */
    @JvmStatic
    fun putFourEntries(number1: Int, map: HashMap<String, Int>, tag1: String, number2: Int, tag2: String, number3: Int, tag3: String, number4: Int, tag4: String) {
        map.put(tag1, number1)
        map.put(tag2, number2)
        map.put(tag3, number3)
        map.put(tag4, number4)
    }

    @JvmStatic
    fun reportException(e: Exception) {
        ExceptionReporter.getInstance().report(e)
        e.printStackTrace()
    }

    @JvmStatic
    fun notifyFailure(e: Exception, target: FailureListener) {
        target.onFailure(ErrorWrapper(e))
    }

    /**
     * A null exception message is appended as the text "null".
     */
    @JvmStatic
    fun logErrorMessage(e: Exception, builder: StringBuilder, tag: String) {
        builder.append(e.message)
        LogTool.error(tag, builder.toString())
    }

    /**
     * The anchor id is the hash code of the text from startIndex on; substring throws if
     * startIndex is past the end.
     */
    @JvmStatic
    fun addRuleWithHash(text: String, startIndex: Int, target: android.widget.RelativeLayout.LayoutParams, verb: Int) {
        target.addRule(verb, text.substring(startIndex).hashCode())
    }

    @JvmStatic
    fun logMessage(prefix: String, value: Int, tag: String) {
        AdsLogger.log(tag, StringBuilder(prefix).append(value).toString())
    }

    /**
     * Stores label's string form followed by value under tag.
     */
    @JvmStatic
    fun putEventValue(category: String, action: String, label: EventLabel, value: String, map: EventStore, tag: String) {
        map.putValue(tag, "$label$value")
    }

    @JvmStatic
    fun logConcatenated(prefix: String, suffix: String, logger: IronLog) {
        logger.verbose(StringBuilder(prefix).append(suffix).toString())
    }

    /**
     * Stores the exception message followed by label; a null message becomes "null".
     */
    @JvmStatic
    fun putExceptionMessage(category: String, action: String, e: Exception, label: String, map: EventStore, tag: String) {
        map.putError(tag, "${e.message}$label")
    }

    /**
     * The message comes before value in the logged text, the reverse of the parameter order.
     */
    @JvmStatic
    fun logConcat(value: String, message: String, tag: String) {
        AdsLogger.log(tag, message + value)
    }

    @JvmStatic
    fun logInfoConcat(value: String, message: String, state: String, tag: String) {
        Logger.i(tag, StringBuilder(value).append(message).append(state).toString())
    }

    @JvmStatic
    fun appendAndLog(builder: StringBuilder, part: String, logger: IronLog) {
        builder.append(part)
        logger.verbose(builder.toString())
    }
}
