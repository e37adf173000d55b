/*
 * A single-method check of one value of any type, usable as a lambda.
 */
package validation

fun interface ValueValidator {
    fun isValidValue(input: Any?): Boolean
}
