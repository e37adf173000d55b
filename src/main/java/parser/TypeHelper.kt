/*
 * Lets parser code name json.TypeHelpers as TypeHelper.
 */
package parser

typealias TypeHelper = json.TypeHelpers
