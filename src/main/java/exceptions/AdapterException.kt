/*
 * An Exception subclass that carries only a message.
 */
package exceptions

class AdapterException(message: String) : Exception(message)
