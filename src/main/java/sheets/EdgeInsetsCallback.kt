/*
 * Sets a bottom sheet's top padding at construction and again on every state change or slide,
 * using the top inset captured at construction.
 */
package sheets

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.view.WindowInsetsCompat

/** Pads a bottom sheet's top while it slides under the status bar. */
class EdgeInsetsCallback(sheet: View, private val insets: WindowInsetsCompat) : BottomSheetBehavior.BottomSheetCallback() {
    init {
        pad(sheet)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = pad(bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = pad(bottomSheet)

    private fun pad(sheet: View) {
        val inset = insets.systemWindowInsetTop
        // With an inset of 24 and the sheet's top at 10, the padding is 14; a top at 24 or lower
        // gives 0.
        val top = if (sheet.top < inset) inset - sheet.top else 0
        sheet.setPadding(sheet.paddingLeft, top, sheet.paddingRight, sheet.paddingBottom)
    }
}
