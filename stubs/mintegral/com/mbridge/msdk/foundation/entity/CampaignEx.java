// Stand-in for the Mintegral SDK (not served): a campaign with its video.
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    public String getVideoUrlEncode() { return null; }
}
