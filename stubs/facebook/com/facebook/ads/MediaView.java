// Stand-in for Meta Audience Network's MediaView: the view a native ad's media plays in; it renders nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }
}
