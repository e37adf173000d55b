/*
 * Gives logging.TagLogger a second name in this package, as a type alias.
 */
package bb

typealias TagLogger = logging.TagLogger
