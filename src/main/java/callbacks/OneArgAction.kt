/*
 * Names the function type taking one nullable value of any type, returning Unit.
 */
package callbacks

typealias OneArgAction = (Any?) -> Unit
