// Stand-in for the Mintegral SDK (not served): the SDK's app context and app id, once it started.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class SdkController {
    private static final SdkController instance = new SdkController();
    Context context;
    String appId;

    public static SdkController getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }
}
