/*
 * Declares AdBuffer, an empty class with no members or constructor arguments.
 */
package buffers

class AdBuffer
