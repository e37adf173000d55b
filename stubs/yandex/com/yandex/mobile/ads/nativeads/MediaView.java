// Stand-in for the Yandex Mobile Ads SDK (not served): a native ad's media view. It plays nothing.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
