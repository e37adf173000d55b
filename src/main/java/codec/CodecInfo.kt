package codec

/** A decoder, by name. */
class CodecInfo(@JvmField val name: String)

/** Ranks codecs: a higher score is preferred. */
interface CodecScoreProvider {
    /**
     * The argument is untyped, so an implementation checks what it got before reading it.
     */
    fun score(codecInfo: Any?): Int
}
