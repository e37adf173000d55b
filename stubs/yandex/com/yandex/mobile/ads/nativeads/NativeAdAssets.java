// Stand-in for the Yandex Mobile Ads SDK (not served): a native ad's texts and images. The
// stand-in's ads have empty texts and no images.
package com.yandex.mobile.ads.nativeads;

public class NativeAdAssets {
    public String getTitle() { return ""; }
    public String getSponsored() { return ""; }
    public String getDomain() { return ""; }
    public String getAge() { return ""; }
    public String getCallToAction() { return ""; }
    public String getPrice() { return null; }
    public String getWarning() { return null; }
    public String getBody() { return ""; }
    public NativeAdImage getIcon() { return null; }
    public NativeAdImage getImage() { return null; }
    public NativeAdMedia getMedia() { return null; }
    public Float getRating() { return null; }
    public String getReviewCount() { return null; }
    public boolean isFeedbackAvailable() { return false; }
}
