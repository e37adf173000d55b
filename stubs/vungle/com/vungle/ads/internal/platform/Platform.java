// Stand-in for the Vungle SDK (not served): what it knows of the device.
package com.vungle.ads.internal.platform;

import android.content.Context;
import android.os.Build;

public class Platform {
    private final Context context;

    public Platform(Context context) {
        this.context = context;
    }

    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + context.getPackageName();
    }
}
