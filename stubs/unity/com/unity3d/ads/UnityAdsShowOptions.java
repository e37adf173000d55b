// Stand-in for the Unity Ads SDK (not served): the options of a show.
package com.unity3d.ads;

public class UnityAdsShowOptions {
    private String objectId;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
