package wb

/** Whether a whole text matches a regex pattern. */
class StringMatcher(pattern: String) {
    /**
     * Compiled once, so each matches call reuses it. A malformed pattern throws at construction.
     */
    private val regex = Regex(pattern)

    fun matches(text: String) = regex.matches(text)
}
