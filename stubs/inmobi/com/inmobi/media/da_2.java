// Stand-in for the InMobi SDK (not served): records an open-measurement event in its session.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public class da_2 {
    /**
     * Records the event code in the session while the configuration enables open measurement.
     */
    public static void a(AdConfig.OmidConfig config, int code, s9_2 session, int flags) {
        if (config.enabled) {
            session.events.add(code);
        }
    }
}
