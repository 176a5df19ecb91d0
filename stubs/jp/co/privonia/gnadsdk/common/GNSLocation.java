// Stands in for the Privonia ad SDK location, written from GNSAladdinApiUtil.
package jp.co.privonia.gnadsdk.common;

public class GNSLocation {
    public String latitude;
    public String longitude;

    public GNSLocation(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
