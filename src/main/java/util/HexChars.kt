/*
 * Lowercase hexadecimal digits indexed by value, so digits[10] is 'a'.
 */
package util

object HexChars {
    @JvmField
    val digits = "0123456789abcdef".toCharArray()
}
