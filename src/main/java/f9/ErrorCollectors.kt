package f9

import android.util.Log
import app.parsing.Div
import tags.DataTag

/** The error collectors of the div views, one per data tag. */
open class ErrorCollectors {
    private val collectors = HashMap<DataTag, ErrorCollector>()

    /**
     * Keyed by tag alone: the first call creates the collector, and later calls reuse it whatever
     * data they pass.
     */
    fun collectorFor(tag: DataTag, data: Div?): ErrorCollector = collectors.getOrPut(tag) { ErrorCollector(tag) }
}

/** Keeps and logs the errors of one div view. */
class ErrorCollector(private val tag: DataTag) {
    @JvmField
    val errors = ArrayList<Throwable>()

    fun report(error: Throwable) {
        // Errors are kept for the collector's whole life; the list only grows.
        errors += error
        Log.w("DivErrors", "$tag: ${error.message}")
    }
}
