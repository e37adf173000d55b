package environment

import android.util.Log

/** Receives the errors of optional reads, which fall back to a default or null instead of failing. */
fun interface ParsingErrorLogger {
    fun logError(e: Exception)

    companion object {
        // The default logs each error at warning level with its stack trace.
        @JvmField
        val LOG = ParsingErrorLogger { Log.w("Parsing", it.message, it) }
    }
}
