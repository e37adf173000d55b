/*
 * Builds a StorageWorker from the ioExecutor of the object outer returns for a_2, cast to f_2,
 * together with outer's instance for x_2.
 */
package com.vungle.ads

import storage.StorageWorker

class a3_2(private val outer: c3) : n2_2(outer) {

    override fun create(): StorageWorker {
        val ioExecutor = (outer.getOrBuild(com.vungle.ads.internal.executor.a_2::class.java)
            as com.vungle.ads.internal.executor.f_2).ioExecutor
        return StorageWorker.get(ioExecutor, outer.getOrBuild(com.vungle.ads.internal.util.x_2::class.java))
    }
}
