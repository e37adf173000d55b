package org.chromium.net

import java.io.IOException
import java.nio.channels.FileChannel

/** Provides the channel an upload reads, and closes what it opened. */
interface c_2 {
    @Throws(IOException::class)
    fun b(): FileChannel

    fun c()
}
