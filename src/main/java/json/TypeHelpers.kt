/*
 * Type checks that expression readers use on a converted value's class.
 */
package json

object TypeHelpers {
    /**
     * Integer values must be converted to java.lang.Long to pass.
     */
    @JvmField
    val INT = TypeSpec(java.lang.Long::class.java)

    @JvmField
    val STRING = TypeSpec(String::class.java)

    @JvmField
    val BOOLEAN = TypeSpec(java.lang.Boolean::class.java)

    @JvmField
    val DOUBLE = TypeSpec(java.lang.Double::class.java)

    @JvmField
    val DEFAULT = TypeSpec(Any::class.java)
}
