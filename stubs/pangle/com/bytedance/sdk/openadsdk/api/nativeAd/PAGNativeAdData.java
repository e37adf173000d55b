// Stand-in for the Pangle SDK (not served): the assets of a native ad; its media and logo views are
// empty.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public class PAGNativeAdData {
    public enum PAGNativeMediaType { PAGNativeMediaTypeImage, PAGNativeMediaTypeVideo }

    private final String title;
    private final View mediaView;
    private final View adLogoView;

    PAGNativeAdData(String title, View mediaView, View adLogoView) {
        this.title = title;
        this.mediaView = mediaView;
        this.adLogoView = adLogoView;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        // The text is fixed here; the SDK gives each ad's own.
        return "An ad from Pangle";
    }

    public String getButtonText() {
        return "Open";
    }

    /** No icon: the stand-in has no images. */
    public PAGImageItem getIcon() {
        return null;
    }

    public PAGNativeMediaType getMediaType() {
        return PAGNativeMediaType.PAGNativeMediaTypeImage;
    }

    public View getMediaView() {
        return mediaView;
    }

    public View getAdLogoView() {
        return adLogoView;
    }
}
