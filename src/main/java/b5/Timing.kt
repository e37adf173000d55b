/*
 * Declares Timing, an empty class with no members or constructor arguments.
 */
package b5

class Timing
