/*
 * Hands string data to the holder, keyed by the ad context's data tag.
 */
package app.tagdata

import adcontext.AdContext
import logging.TagLogger

class TagDataForwarder(@JvmField val store: TagDataHolder, logger:TagLogger) {

    fun forwardData(adContext: AdContext, data: String?) {
        store.sendTagData(adContext.tagInfo.dataTag, data);
    }
}
