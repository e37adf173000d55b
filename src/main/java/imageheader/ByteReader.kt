package imageheader

import java.io.IOException

/** Reads an image header byte by byte. */
interface ByteReader {
    @Throws(IOException::class)
    fun readUnsignedShort(): Int

    /**
     * Returned as a Short so that bytes 128 to 255 stay positive.
     */
    @Throws(IOException::class)
    fun readUnsignedByte(): Short

    /**
     * Returns how many bytes were read, which may be fewer than count.
     */
    @Throws(IOException::class)
    fun read(count: Int, buffer: ByteArray): Int

    @Throws(IOException::class)
    fun skip(total: Long): Long
}

/** The input ended before the header did. */
class EndOfDataException : IOException()
