// Stand-in for the Yandex Mobile Ads SDK (not served): an ad request.
package com.yandex.mobile.ads.common;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
