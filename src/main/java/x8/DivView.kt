package x8

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import app.parsing.Div
import expressions.ExpressionResolver
import images.LoadReference
import java.io.Closeable
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import tags.DataTag

/** A view that shows a div: it holds the div's variables and the image loads its views wait for. */
open class DivView(context: Context) : FrameLayout(context) {
    @JvmField
    val expressionResolver = ExpressionResolver()
    @JvmField
    var dataTag = DataTag("")
    @JvmField
    var divData: Div? = null
    @JvmField
    val viewComponent = ViewComponent()
    /**
     * Weak keys drop a view's list once the view is collected. A view's references accumulate in
     * the order they are added.
     */
    @JvmField
    val loadReferences = WeakHashMap<View, MutableList<LoadReference>>()

    fun setVariable(name: String, value: String) = expressionResolver.set(name, value)

    fun addLoadReference(reference: LoadReference, view: View) {
        loadReferences.getOrPut(view) { ArrayList() }.add(reference)
    }
}

class ViewComponent {
    @JvmField
    val idLookup = IdLookup()
}

/** View ids of the divs by their string ids. */
class IdLookup {
    @JvmField
    val ids = HashMap<String, Int>()

    /**
     * Unknown names give View.NO_ID, never null.
     */
    fun idOf(name: String): Int = ids[name] ?: View.NO_ID
}

/** An action's isEnabled subscription and the view it was bound for. */
class ActionBinding(@JvmField val subscription: Closeable, view: View) {
    @JvmField
    val view = WeakReference(view)
}

open class BindingPresenter

/** Picks the typeface of a font family and weight. */
open class NameTable {
    /**
     * Weights of 600 and above are bold: 500 gives normal, 700 gives bold.
     */
    fun resolve(fontFamily: String?, fontWeight: Long): Typeface =
        Typeface.create(fontFamily, if (fontWeight >= 600) Typeface.BOLD else Typeface.NORMAL)
}
