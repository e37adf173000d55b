package net.jalvovia

import java.io.File
import java.io.IOException

open class HttpException : IOException {
    /**
     * Message reads "source -> target: reason"; target and reason are optional.
     */
    constructor(source: File, target: File?, message: String?) : super(buildString {
        append(source.toString())
        if (target != null) {
            append(" -> $target")
        }
        if (message != null) {
            append(": ").append(message)
        }
    })

    /**
     * Exception related to a failed HTTP request.
     */
    constructor(code: Int, message: String?, cause: IOException?)
            : super("$message, status code: $code", cause)

    /**
     * Mode 1 leaves the message empty; any other mode reports a failed HTTP request.
     */
    constructor(code: Int, mode: Int) : super(
        if (mode != 1) "Http request failed, status code: $code" else null
    )

}
