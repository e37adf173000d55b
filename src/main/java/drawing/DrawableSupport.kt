/*
 * Fetches a drawable by resource id through ContextCompat, static for Java callers.
 */
package drawing

import android.content.Context
import androidx.core.content.ContextCompat

object DrawableSupport {
    @JvmStatic
    fun getDrawable(context: Context, id: Int) = ContextCompat.getDrawable(context, id)
}
