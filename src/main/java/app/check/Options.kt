/*
 * Declares Options, an empty class with no fields or methods.
 */
package app.check

class Options
