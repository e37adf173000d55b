/*
 * Holds a nullable Long metric that reads as 0 when unset; addValue adds onto it, and markTime
 * overwrites it with the current milliseconds.
 */
package com.vungle.ads

class d3_2(metricType: com.vungle.ads.internal.protos.n_2) :
    h1(metricType) {
    var value: Long? = null

    override fun getValue(): Long {
        return value ?: 0L
    }

    fun addValue(amount: Long) {
        value = (value ?: 0L) + amount
    }

    fun markTime() {
        value = System.currentTimeMillis()
    }
}
