// Stand-in for the MAN ad SDK (com.mmc.man); see stubs/standin/ads/StandIn.java.
package com.mmc.man.data;

public class AdData {
    /** "1" marks an API-module response, which the caller treats as no fill. */
    public String apiModule = "0";
    public String adType, id;
    public int width, height;
    private int userAgeLevel;
    private String permission;
    public AdData() {}
    public void major(String adType, String id, int publisher, int media, int section, String bundleId,
                      Integer userAge, String appName, int width, int height) {
        this.adType = adType; this.id = id; this.width = width; this.height = height;
    }
    public void setUserAgeLevel(int level) { userAgeLevel = level; }
    public void isPermission(String permission) { this.permission = permission; }
}
