/*
 * Takes one handler of any type.
 */
package y9

interface Consumer {
    fun invoke(handler: Any?)
}
