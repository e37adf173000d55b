// Stand-in for the InMobi SDK (not served): keeps the app set id that Google Play services reported.
package com.inmobi.media;

import com.google.android.gms.appset.AppSetIdInfo;

public final class v0_2 {
    public static volatile String appSetId;
    public static volatile int appSetIdScope;

    public static void a(AppSetIdInfo info) {
        appSetId = info.getId();
        appSetIdScope = info.getScope();
    }
}
