package ad.agent

/**
 * Whether text matches at an offset: 0 yes, 1 no, anything else undecided.
 */
interface TextMatcher {
    /**
     * offset indexes into data; callers must handle codes other than 0 and 1.
     */
    fun match(data: CharSequence, offset: Int): Int
}
