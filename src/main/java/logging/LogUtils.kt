/*
 * Writes log lines under one fixed tag and gives the text of ad error codes.
 */
package logging

import android.util.Log

object LogUtils {
    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        // The caller's tag moves into the message, so both log methods write under the CAS.AI tag.
        Log.println(level, "CAS.AI", "$tag $message")
    }

    @JvmStatic
    fun logError(error: Throwable, message: String, cause: Throwable) {
        Log.e("CAS.AI", message + error, cause)
    }

    /**
     * The text of an ad error code.
     */
    @JvmStatic
    fun errorName(code: Int) = when (code) {
        // Example: layout.TextLayoutUtils.onLoadError maps Pangle code 20001 to 3, which reads "No
        // Fill".
        2 -> "No internet connection detected"
        3 -> "No Fill"
        6 -> "Invalid configuration"
        1001 -> "Ad not ready"
        1002 -> "Manager disabled"
        1004 -> "Reached cap for user"
        2001 -> "Interval not passed"
        2002 -> "Already displayed"
        2003 -> "Application paused"
        else -> "Internal error"
    }
}
