// Stand-in for the AppLovin SDK (not served): an internal SDK property, kept by key in its static map d.
package com.applovin.impl;

import java.util.HashMap;
import java.util.Map;

public class uj {
    private static final Map<String, uj> d = new HashMap<>();

    static {
        d.put("auto_init_mediation_debugger", new uj());
    }
}
