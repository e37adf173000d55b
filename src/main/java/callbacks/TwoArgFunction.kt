/*
 * Names the function type mapping two nullable values of any type to one.
 */
package callbacks

typealias TwoArgFunction = (Any?, Any?) -> Any?
