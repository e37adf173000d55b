/*
 * Hosts a native ad's views in a FrameLayout that owns one inner content layout and routes later
 * children into it rather than into itself. attachContentTo can wrap the content layout in a
 * caller's layout, and removeAllViews and removeView undo that wrapping so the content layout is a
 * direct child again. The asset view fields have no logic here.
 */
package com.velvovik.internal.impl

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velvovik.sdk.base.SdkExecutor
import com.velvovik.sdk.nativead.NativeAdResult
import utils.removeParent
import java.lang.ref.WeakReference

open class NativeAdContainer(context: Context): FrameLayout(context) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * A val, so it is never replaced; it may only be detached and re-added.
     */
    private val contentLayout: FrameLayout = FrameLayout(context)

    /**
     * Weak, so the container does not keep the ad result alive.
     */
    internal var pendingAd: WeakReference<NativeAdResult>? = null

    // The asset views of the content, and those of them that take the ad's clicks.
    var headlineView: TextView? = null
    var bodyView: TextView? = null
    var callToActionView: TextView? = null
    var advertiserView: TextView? = null
    var storeView: TextView? = null
    var priceView: TextView? = null
    var starRatingView: TextView? = null
    var reviewCountView: TextView? = null
    var adLabelView: TextView? = null
    var iconView: ImageView? = null
    /** Hold the content's media and ad choices views as their first child. */
    var mediaView: ViewGroup? = null
    var adChoicesView: ViewGroup? = null
    val clickableViews = ArrayList<View>()

    init {
        super.addView(contentLayout)
    }

    /**
     * Detaches both layouts from their parents, nests contentLayout inside layout, then makes
     * layout the only direct child. MATCH_PARENT is -1 as an index, which appends.
     */
    fun attachContentTo(layout: FrameLayout) {
        layout.removeParent()
        setOnClickListener(null)
        super.removeAllViews()
        contentLayout.removeParent()
        layout.addView(contentLayout, MATCH_PARENT, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        super.addView(layout, MATCH_PARENT, generateDefaultLayoutParams())
    }

    // Once the content layout is in place, new children are routed into it.
    final override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The first direct child, or contentLayout itself, goes straight into the frame, so the
        // re-add in removeAllViews skips the redirect.
        if (super.getChildCount() == 0 || contentLayout == child) {
            super.addView(child, index, params)
        } else {
            contentLayout.addView(child, index, params)
        }
    }

    public final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After 2000 ms, and only if still attached, the content layout is made non-clickable and
        // this view's click listener is dropped.
        SdkExecutor.postOnMainDelayed(2000) {
            if (isAttachedToWindow) {
                contentLayout.isClickable = false
                setOnClickListener(null)
            }
        }
    }

    final override fun removeAllViews() {
        setOnClickListener(null)
        contentLayout.removeAllViews()
        // A negative index means attachContentTo wrapped contentLayout, so the wrapper is dropped
        // and contentLayout becomes a direct child again.
        if (indexOfChild(contentLayout) < 0) {
            super.removeAllViews()
            contentLayout.removeParent()
            addView(contentLayout, MATCH_PARENT, generateDefaultLayoutParams())
        }
    }

    final override fun removeView(child: View) {
        if (child != contentLayout) {
            contentLayout.removeView(child)
            return
        }
        // With no ViewGroup parent nothing happens; inside a wrapper, both contentLayout and the
        // wrapper are removed.
        val parent = child.parent as? ViewGroup ?: return
        if (parent == this) {
            super.removeView(child)
        } else {
            parent.removeView(child)
            super.removeView(parent)
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (params != null && (params.height == WRAP_CONTENT || params.width == WRAP_CONTENT)) {
            // The Error is built only to give the log a stack trace; the params are still applied.
            val error = Error()
            Log.e("CAS.AI", "Native View does not support LayoutParams.WRAP_CONTENT size.: " + error.javaClass.name, error)
        }

        super.setLayoutParams(params)
    }
}
