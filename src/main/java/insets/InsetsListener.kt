package insets

import androidx.core.view.WindowInsetsCompat

typealias WindowInsetsState = WindowInsetsCompat

fun interface InsetsListener {
    fun onApplyInsets(view: android.view.View, insets: WindowInsetsState): WindowInsetsState
}
