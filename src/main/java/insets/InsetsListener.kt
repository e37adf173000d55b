/*
 * Receives a view with its window insets and returns the insets to pass on.
 */
package insets

import androidx.core.view.WindowInsetsCompat

fun interface InsetsListener {
    fun onApplyInsets(view: android.view.View, insets: WindowInsetsCompat): WindowInsetsCompat
}
