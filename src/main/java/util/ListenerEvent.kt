/*
 * An action applied to one listener, which is passed as an untyped value.
 */
package util

interface ListenerEvent {
    fun invoke(eventListener: Any?)
}
