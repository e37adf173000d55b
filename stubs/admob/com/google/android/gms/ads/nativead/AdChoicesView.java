// Stand-in for Google Mobile Ads (not served): the place of a native ad's AdChoices icon; it
// renders nothing.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
