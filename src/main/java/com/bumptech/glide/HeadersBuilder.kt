package com.bumptech.glide

import androidx.lifecycle.MapHolder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.util.HashMap
import java.util.LinkedHashMap

class HeadersBuilder {
    @JvmField
    val headers: MutableMap<String, JsonElement>

    // A copy of the source's entries
    constructor(src: MapHolder) {
        // Entries are copied, so putHeader on a builder made this way adds to the copy and leaves
        // the source unchanged.
        headers = HashMap(src.map)
    }

    constructor() {
        // LinkedHashMap keeps the insertion order of putHeader calls.
        headers = LinkedHashMap()
    }

    fun putHeader(key: String, element: JsonElement): JsonElement? = headers.put(key, element)

    fun build(): JsonObject = JsonObject(headers)
}
