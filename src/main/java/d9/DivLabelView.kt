/*
 * Extends the text input widget with the div binding hooks: it records the background it was built
 * with, gathers closeable subscriptions, runs one action on detach, and clips a given view to a
 * border's rounded corners.
 */
package d9

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.EditText
import divmodel.BorderModel
import divviews.BorderDrawingView
import expressions.ExpressionResolver
import java.io.Closeable
import subscriptions.ExpressionSubscriber
import w9.BindableView

/** A div input view: keeps its native background, its subscriptions, and runs a hook when detached. */
class DivLabelView(context: Context) : EditText(context), ExpressionSubscriber, BindableView, BorderDrawingView {
    /**
     * Read once, during construction, so it keeps the background the widget had then, even after
     * setBackground replaces it.
     */
    @JvmField
    var nativeBackground: Drawable? = background
    override val subscriptions = ArrayList<Closeable>()
    private var onDetach: (() -> Unit)? = null

    /**
     * Only the last action set is kept. It runs on every detach, after the platform's own detach
     * work.
     */
    override fun setOnDetach(action: () -> Unit) {
        onDetach = action
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDetach?.invoke()
    }

    /** Clips the view to the border's rounded corners. */
    override fun applyBorder(view: View, resolver: ExpressionResolver, border: BorderModel?) {
        val radius = border?.cornerRadius?.evaluate(resolver)?.toFloat() ?: 0f
        // The provider reads the view's size each time the outline is asked for, so it follows
        // resizes. A null border or radius gives 0 and turns clipping off. Example: cornerRadius 8
        // gives corners of 8 px.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius)
        }
        view.clipToOutline = radius > 0
    }
}
