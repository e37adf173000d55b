package maps

import tags.DataTag

/** Values by data tag. */
class TagMap : HashMap<DataTag, String?>()
