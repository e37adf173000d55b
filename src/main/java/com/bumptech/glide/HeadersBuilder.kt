package com.bumptech.glide

import androidx.lifecycle.MapHolder
import kc.Header
import kc.Headers
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

class HeadersBuilder {
    @JvmField
    val headers: MutableMap<String, Header>

    // Read-only snapshot of the source's entries
    constructor(src: MapHolder) {
        // Entries are copied into an unmodifiable map, so putHeader on a builder made this way
        // throws UnsupportedOperationException.
        headers = Collections.unmodifiableMap(HashMap(src.map))
    }

    constructor() {
        // LinkedHashMap keeps the insertion order of putHeader calls.
        headers = LinkedHashMap()
    }

    fun putHeader(key: String, element: Header): Header? = headers.put(key, element)

    fun build(): Headers = Headers(headers)
}
