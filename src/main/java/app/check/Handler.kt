/*
 * An empty class, separate from android.os.Handler despite the shared name.
 */
package app.check

class Handler
