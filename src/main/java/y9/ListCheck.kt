/*
 * Decides whether a list of nullable values passes a check.
 */
package y9

interface ListCheck {
    fun isValid(values: List<Any?>): Boolean
}
