// Stand-in for the Mintegral SDK (not served): screen units.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

public class ScreenTool {
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
