/*
 * Declares Context2, an empty class with no state or behavior.
 */
package app.check

class Context2
