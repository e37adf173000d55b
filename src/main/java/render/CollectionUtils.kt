package render

import ads.preview.AdSize2
import com.velvovik.internal.impl.NativeAdContainer
import com.velvovik.mediation.NativeAdContent

object CollectionUtils {
    /**
     * Puts the content's ad view into the container at the size, then lets the content bind it.
     */
    fun bindNativeAd(container: NativeAdContainer, content: NativeAdContent, size: AdSize2) {
        val context = container.context
        container.addView(content.createAdView(context), size.toWidthPx(context), size.toHeightPx(context))
        content.bindView(container)
    }
}
