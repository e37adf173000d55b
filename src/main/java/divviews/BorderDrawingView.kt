package divviews

import android.view.View
import divmodel.BorderModel
import expressions.ExpressionResolver

/** A div view that draws its border itself. */
interface BorderDrawingView {
    /**
     * The border is applied to view, which need not be the implementing view.
     */
    fun applyBorder(view: View, resolver: ExpressionResolver, border: BorderModel?)
}
