// Stand-in for the Pangle SDK (not served): what every loaded ad has.
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public interface PangleAd {
    /** The ad's extra data; the ad of a bidding slot holds its "price". */
    Map<String, Object> getMediaExtraInfo();
}
