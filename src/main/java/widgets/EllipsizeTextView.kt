package widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that ends its last shown line with an ellipsis when its lines are limited. */
open class EllipsizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        // Set in init, after the superclass has read attrs, so every instance ellipsizes at the
        // end whatever attrs say.
        ellipsize = TextUtils.TruncateAt.END
    }
}
