// Stand-in for Google Mobile Ads (not served): the answer a loaded ad came with.
package com.google.android.gms.ads;

import java.util.UUID;

public class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();

    /**
     * Random in this stub; the SDK gives the ad response's id, possibly null.
     */
    public String getResponseId() {
        return responseId;
    }
}
