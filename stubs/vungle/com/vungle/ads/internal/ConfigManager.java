// Stand-in for the Vungle SDK (not served): the placements of the app's configuration. The
// stand-in has no configuration server, so it knows only the placements put here.
package com.vungle.ads.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adconfig.PlacementInfo;

public class ConfigManager {
    public static final Map<String, PlacementInfo> placements = new ConcurrentHashMap<>();

    public static PlacementInfo getPlacement(String placementId) {
        return placements.get(placementId);
    }
}
