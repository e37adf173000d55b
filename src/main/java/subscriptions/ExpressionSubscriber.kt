package subscriptions

import java.io.Closeable

/** Owns the expression subscriptions of a view, closed together when it is unbound. */
interface ExpressionSubscriber {
    val subscriptions: MutableList<Closeable>

    fun addSubscription(subscription: Closeable) {
        // Adds without checking for duplicates; nothing here closes them.
        subscriptions += subscription
    }
}
