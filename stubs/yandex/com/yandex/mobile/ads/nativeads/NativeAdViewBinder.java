// Stand-in for the Yandex Mobile Ads SDK (not served): which views show a native ad's assets.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the icon, title, call-to-action, media and body views, as click targets, and ignores
 * the view passed to each other setter, unlike the Yandex SDK, which binds each view to its asset.
 */
public class NativeAdViewBinder {
    final NativeAdView adView;
    /** The bound views that take clicks. */
    final List<View> clickable;

    NativeAdViewBinder(NativeAdView adView, List<View> clickable) {
        this.adView = adView;
        this.clickable = clickable;
    }

    public static class Builder {
        private final NativeAdView adView;
        private final List<View> views = new ArrayList<>();

        public Builder(NativeAdView adView) {
            this.adView = adView;
        }

        private Builder add(View view) {
            if (view != null) views.add(view);
            return this;
        }

        public Builder setIconView(ImageView view) { return add(view); }
        public Builder setTitleView(TextView view) { return add(view); }
        public Builder setDomainView(TextView view) { return this; }
        public Builder setCallToActionView(TextView view) { return add(view); }
        public Builder setPriceView(TextView view) { return this; }
        public Builder setSponsoredView(TextView view) { return this; }
        public Builder setAgeView(TextView view) { return this; }
        public Builder setMediaView(MediaView view) { return add(view); }
        public Builder setFeedbackView(ImageView view) { return this; }
        public Builder setWarningView(TextView view) { return this; }
        public Builder setBodyView(TextView view) { return add(view); }
        public Builder setReviewCountView(TextView view) { return this; }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(adView, views);
        }
    }
}
