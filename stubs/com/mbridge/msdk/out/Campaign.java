// Stands in for the Mintegral native campaign, written from lib.page.core.ad: the placeholder
// names the network and has no image.
package com.mbridge.msdk.out;

public class Campaign {
    private final String unitId;

    public Campaign(String unitId) { this.unitId = unitId; }

    public String getUnitId() { return unitId; }

    public String getAppName() { return "Mintegral"; }

    public String getAppDesc() { return "Placeholder ad"; }

    public String getAdCall() { return "Open"; }

    public String getImageUrl() { return ""; }

    public String getIconUrl() { return ""; }

    public int getVideoLength() { return 0; }

    public int getAdchoiceSizeWidth() { return 0; }

    public int getAdchoiceSizeHeight() { return 0; }
}
