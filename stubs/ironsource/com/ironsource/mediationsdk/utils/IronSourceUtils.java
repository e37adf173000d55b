// Stand-in for the IronSource SDK (not served): its version.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return "8.1.0";
    }
}
