package org.chromium.net

import java.io.IOException
import java.nio.channels.FileChannel

/** Provides the channel an upload reads, and closes what it opened. */
interface FileChannelProvider {
    /**
     * Throws IOException when the channel can't be had.
     */
    @Throws(IOException::class)
    fun getChannel(): FileChannel

    fun close()
}
