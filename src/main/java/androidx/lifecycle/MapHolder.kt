package androidx.lifecycle

import kotlinx.serialization.json.JsonElement

/** Holds JSON entries by key, to seed a HeadersBuilder. */
class MapHolder(@JvmField val map: Map<String, JsonElement>)
