/*
 * Tests one non-null value, answering true or false.
 */
package y9

interface Predicate {
    fun test(value: Any): Boolean
}
