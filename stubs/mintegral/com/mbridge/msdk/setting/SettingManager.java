// Stand-in for the Mintegral SDK (not served): the settings of each app id, made once.
package com.mbridge.msdk.setting;

import java.util.HashMap;
import java.util.Map;

public class SettingManager {
    private final Map<String, Setting> settings = new HashMap<>();

    public Setting getSetting(String appId) {
        return settings.computeIfAbsent(appId, Setting::new);
    }
}
