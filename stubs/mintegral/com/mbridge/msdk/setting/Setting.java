// Stand-in for the Mintegral SDK (not served): the SDK's settings for one app id.
package com.mbridge.msdk.setting;

public class Setting {
    final String appId;

    Setting(String appId) {
        this.appId = appId;
    }
}
