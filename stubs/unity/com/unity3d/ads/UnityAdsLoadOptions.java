// Stand-in for the Unity Ads SDK (not served): the options of a load.
package com.unity3d.ads;

public class UnityAdsLoadOptions {
    private String objectId;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
