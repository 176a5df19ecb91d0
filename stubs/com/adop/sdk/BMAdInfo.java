// Stand-in for the ADOP SDK's ad information (com.adop.sdk.BMAdInfo): which network served the ad.
package com.adop.sdk;

public class BMAdInfo {
    private final String networkName;
    private final String zoneId;

    public BMAdInfo(String networkName, String zoneId) {
        this.networkName = networkName;
        this.zoneId = zoneId;
    }

    public String getNetworkName() { return networkName; }
    public String getZoneId() { return zoneId; }
}
