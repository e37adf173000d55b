package expressions

import java.io.Closeable

/**
 * A div field's value as read from JSON: a constant, or (Variable) a variable of the div view's
 * resolver, which observers follow.
 */
open class Expression<T>(@JvmField val value: T) {
    open fun evaluate(resolver: ExpressionResolver): T = value

    /** Calls back with the new value on each change; closing the result stops it. A constant never changes. */
    open fun observe(resolver: ExpressionResolver, callback: (T) -> Unit): Closeable = Closeable {}

    /**
     * The same class is required, so a constant never equals a Variable with the same default.
     */
    override fun equals(other: Any?) = other is Expression<*> && other.javaClass == javaClass && other.value == value
    /**
     * A null value hashes to 0.
     */
    override fun hashCode() = value.hashCode()
    override fun toString() = "Expression($value)"

    /** Reads the variable [name], or [value] while it is unset. */
    class Variable<T>(@JvmField val name: String, value: T) : Expression<T>(value) {
        /**
         * A variable set to null also yields the default, since it cannot be told apart from
         * unset. A value of another type throws ClassCastException where it is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun evaluate(resolver: ExpressionResolver) = (resolver.get(name) ?: value) as T

        /**
         * The new value is read again through evaluate, so observers get the null fallback too.
         */
        override fun observe(resolver: ExpressionResolver, callback: (T) -> Unit) =
            resolver.observe(name) { callback(evaluate(resolver)) }

        /**
         * The cast holds because super.equals has already checked the class.
         */
        override fun equals(other: Any?) = super.equals(other) && (other as Variable<*>).name == name
        /**
         * Equal variables share a name, so hashing by name agrees with equals.
         */
        override fun hashCode() = name.hashCode()
    }
}

/** The variables of one div view. */
class ExpressionResolver {
    private val values = HashMap<String, Any?>()
    private val observers = HashMap<String, MutableList<(Any?) -> Unit>>()

    fun get(name: String): Any? = values[name]

    fun set(name: String, value: Any?) {
        values[name] = value
        // Observers are called from a copy of the list, so one may close itself while notified;
        // set notifies even when the value is unchanged.
        observers[name]?.toList()?.forEach { it(value) }
    }

    fun observe(name: String, callback: (Any?) -> Unit): Closeable {
        observers.getOrPut(name) { ArrayList() }.add(callback)
        // Closing removes one registration of this callback.
        return Closeable { observers[name]?.remove(callback) }
    }
}
