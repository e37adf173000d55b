/*
 * Answers whether a given non-null type object is accepted.
 */
package y9

interface Matcher {
    fun accepts(type: Any): Boolean
}
