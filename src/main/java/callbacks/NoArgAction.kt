/*
 * Names the function type that takes nothing and returns Unit.
 */
package callbacks

typealias NoArgAction = () -> Unit
