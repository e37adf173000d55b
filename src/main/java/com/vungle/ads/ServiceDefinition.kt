/*
 * Base for service factories; isSingleton defaults to true when not given.
 */
package com.vungle.ads

abstract class ServiceDefinition(val isSingleton: Boolean = true) {
    abstract fun create(): Any
}
