// Stands in for the Unity Ads load options, written from the Pangle mediation adapters for Unity.
package com.unity3d.ads;

public class UnityAdsLoadOptions {
    private String objectId;

    public void setObjectId(String objectId) { this.objectId = objectId; }

    public String getObjectId() { return objectId; }
}
