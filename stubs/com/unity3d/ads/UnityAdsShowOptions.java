// Stands in for the Unity Ads show options, written from the Pangle mediation adapters for Unity.
package com.unity3d.ads;

public class UnityAdsShowOptions {
    private String objectId;

    public void setObjectId(String objectId) { this.objectId = objectId; }

    public String getObjectId() { return objectId; }
}
