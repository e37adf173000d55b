package tags

/** Names the data of one div view or ad. */
data class DataTag(val id: String)
