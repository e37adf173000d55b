/*
 * Checks whether a list of arguments is acceptable.
 */
package q5

interface Validator {
    fun isValid(args: List<Any>): Boolean
}
