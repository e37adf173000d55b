// Stand-in for the Mintegral SDK (not served): an ad campaign. The stand-in's campaigns have
// empty texts and no images.
package com.mbridge.msdk.out;

import android.graphics.drawable.Drawable;

public class Campaign {
    public String getAppName() { return ""; }
    public String getAppDesc() { return ""; }
    public String getAdCall() { return ""; }
    public double getRating() { return 0; }
    public int getNumberRating() { return 0; }
    public Drawable getIconDrawable() { return null; }
    public String getIconUrl() { return null; }
    public Drawable getBigDrawable() { return null; }
    public String getImageUrl() { return null; }
    public String getPackageName() { return null; }
}
