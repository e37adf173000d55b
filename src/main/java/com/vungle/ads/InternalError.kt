/*
 * An error carrying an integer code and an optional message, which is passed to l3_2 as the
 * description. Two instances are equal when both are exactly InternalError and share a code; all
 * instances share one hash.
 */
package com.vungle.ads

/**
 * Represents an internal error in the Vungle SDK.
 */
class InternalError(errorCode: Int, message: String? = null) :
    l3_2(errorCode, description = message) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (InternalError::class.java != other?.javaClass) {
            return false
        }

        other as InternalError

        return code == other.code
    }

    override fun hashCode(): Int {
        return InternalError::class.java.hashCode()
    }
}
