/*
 * An action that is run against a given handler.
 */
package q5

import app.check.Handler

interface Action {
    fun invoke(handler: Handler)
}
