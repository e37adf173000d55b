/*
 * Lets an implementer supply the String that logLabel returns.
 */
package com.velvovik.internal

interface AdLabelProvider {
    fun logLabel(): String
}
