package app.tagdata

import adcontext.AdContext
import logging.TagLogger

class TagDataForwarder(@JvmField val store: TagDataHolder, logger:TagLogger) {

    /**
     * The tag comes from the ad context's tag info.
     */
    fun forwardData(adContext: AdContext, data: String?) {
        val tag = adContext.tagInfo.dataTag
        store.sendTagData(tag, data);
    }
}
