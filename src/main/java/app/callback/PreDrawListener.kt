/*
 * Serves as a view's pre-draw hook whose mode picks the handling: modes 0 to 2 pass typed targets
 * to helpers, which decide whether drawing goes ahead, and other modes trim a text view's maxLines
 * to the lines its height can show.
 */
package app.callback

import android.view.ViewTreeObserver
import com.bumptech.glide.manager.LineLimitState
import com.chartboost.sdk.impl.ld
import com.inmobi.media.j3_2
import com.vungle.ads.internal.k0_2
import textlayout.TextLayoutUtils

class PreDrawListener(
    @JvmField val target: Any,
    @JvmField val mode: Int
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        when (mode) {
            0 -> return ld.f(target as ld)
            1 -> return j3_2.a(target as j3_2)
            2 -> return k0_2.a(target as k0_2)
            else -> {
                // Limits the text to the lines that fit; once all lines fit, the listener is removed.
                val state = target as LineLimitState
                if (state.limitLines) {
                    val view = state.view
                    // Height left for text inside the compound paddings; a 200 px view with 10 px
                    // top and bottom padding leaves 180.
                    val availableHeight = view.height - view.compoundPaddingTop - view.compoundPaddingBottom
                    val layout = view.layout
                    var lastLine = if (layout == null) 0 else layout.getLineForVertical(availableHeight)
                    val nextLine = lastLine + 1
                    if (availableHeight >= TextLayoutUtils.lineTop(view, nextLine)) {
                        lastLine = nextLine
                    }

                    if (lastLine < view.lineCount) {
                        view.maxLines = lastLine
                        // Returning false cancels this frame, so the new maxLines is laid out
                        // before anything is drawn.
                        return false
                    }
                    val preDrawListener = state.preDrawListener
                    if (preDrawListener != null) {
                        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                        state.preDrawListener = null
                    }
                }
                return true
            }
        }
    }
}
