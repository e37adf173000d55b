/*
 * Makes expressions.Expression reachable from this package by alias, without adding a new type.
 */
package expression

typealias Expression<T> = expressions.Expression<T>
