/*
 * Builds a native ad's view tree in code. The content's own ad view goes into the container, and
 * one child view per asset is appended to it in a fixed order. Each asset view is assigned to its
 * matching container field before bindView runs, so the content binds to a full set of views.
 */
package render

import ads.preview.AdViewSize
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velvovik.internal.impl.NativeAdContainer
import com.velvovik.mediation.NativeAdContent
import common.Utils

object CollectionUtils {
    /**
     * Puts the content's ad view into the container at the size, fills it with the asset views of
     * the content (those with a value shown), then lets the content bind them.
     */
    fun bindNativeAd(container: NativeAdContainer, content: NativeAdContent, size: AdViewSize) {
        val context = container.context
        // createAdView must return a ViewGroup; any other view throws ClassCastException here.
        val layout = content.createAdView(context) as ViewGroup
        container.addView(layout, size.toWidthPx(context), size.toHeightPx(context))
        fun <T : View> add(view: T, shown: Boolean): T {
            // A view with no value is still added but GONE, so it takes no space and its container
            // field is still set.
            view.visibility = if (shown) View.VISIBLE else View.GONE
            layout.addView(view)
            return view
        }
        fun text(value: String?) = add(TextView(context).apply { text = value }, !value.isNullOrEmpty())
        fun frame(child: View?, gravity: Int) = add(FrameLayout(context), child != null).apply {
            child?.let {
                val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
                // The child keeps its own width and height when it has layout params, otherwise
                // wrap_content, and is placed by gravity.
                addView(it, FrameLayout.LayoutParams(it.layoutParams?.width ?: wrap, it.layoutParams?.height ?: wrap, gravity))
            }
        }

        // Placement 0 puts AdChoices at the start; any other value puts it at the end.
        container.adChoicesView = frame(content.createAdChoicesView(context),
            if (content.adChoicesPlacement == 0) Gravity.START else Gravity.END)
        container.iconView = add(ImageView(context), content.iconDrawable != null || content.iconUri != null).apply {
            // A drawable wins over a URI; the URI is loaded only when there is no drawable.
            content.iconDrawable?.let { setImageDrawable(it) } ?: content.iconUri?.let { Utils.loadImage(it, this) }
        }
        container.headlineView = text(content.title)
        container.advertiserView = text(content.advertiser)
        container.adLabelView = text(content.adLabel)
        container.bodyView = text(content.body)
        container.mediaView = frame(content.createMediaView(context), Gravity.CENTER).apply {
            if (content.mediaContentHeight > 0) {
                // The height is taken as dp: 150 at density 2.0 gives 300 px. Zero or less keeps
                // the frame's default height.
                layoutParams = layoutParams.apply { height = (content.mediaContentHeight * resources.displayMetrics.density).toInt() }
            }
        }
        container.starRatingView = text(content.rating?.toString())
        container.reviewCountView = text(content.reviewCount)
        container.storeView = text(content.store)
        container.priceView = text(content.price)
        container.callToActionView = add(Button(context).apply { text = content.callToAction }, !content.callToAction.isNullOrEmpty())
        container.clickableViews += listOfNotNull(container.headlineView, container.iconView, container.bodyView, container.callToActionView)
        // Binding comes last, after every asset view is set and placed in the layout.
        content.bindView(container)
    }
}
