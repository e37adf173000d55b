/*
 * On send, looks up the tag's map entry, null if absent, and hands it to Values.consume.
 */
package app.tagdata

import maps.TagMap
import support.Values
import tags.DataTag

class TagDataHolder {
    // Data by tag.
    @JvmField
    val tagData = TagMap();

    fun sendTagData(tag: DataTag, data: String?) {
        Values.consume(tagData.getOrDefault(tag, null))
    }
}
