/*
 * Holds one shared empty char array that callers can reuse instead of allocating their own.
 */
package chars

object CharBuffers {
    @JvmField val chars = CharArray(0)
}
