/*
 * A single-method check of a whole list, usable as a lambda.
 */
package validation

fun interface ListValidator {
    fun isValid(list: List<Any?>): Boolean
}
