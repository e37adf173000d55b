/*
 * Names a lazily evaluated sequence of nullable items of any type.
 */
package sequence

typealias ItemSequence = Sequence<Any?>
