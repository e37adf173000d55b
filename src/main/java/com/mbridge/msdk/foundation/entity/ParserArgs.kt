package com.mbridge.msdk.foundation.entity

import environment.ParsingEnvironment
import environment.ParsingErrorLogger
import org.json.JSONObject

/** Checks the parser arguments (names given for the message) and hands back the environment's logger. */
object ParserArgs {
    @JvmStatic
    fun requireLogger(env: ParsingEnvironment?, envName: String, json: JSONObject?, jsonName: String): ParsingErrorLogger {
        // The JSON is checked first, so a null JSON is reported even when env is also null.
        requireNotNull(json) { "$jsonName is null" }
        return requireNotNull(env) { "$envName is null" }.logger
    }
}
