// Stands in for the Privonia zone information (what the zone API answers), written from the mediator.
package jp.co.privonia.gnadsdk.internal.mediation;

import java.util.ArrayList;
import java.util.List;

public class GNSZoneInfo {
    public enum ZoneType { RewardVideo, FullscreenInterstitial }

    public ZoneType zoneType = ZoneType.RewardVideo;
    public int sourceCount;
    public double price;
    public int resetIntervalMinutes;
    public int viewLimitCount;
    public String zoneSetting = "";
    public final List<GNSZoneInfoSource> sources = new ArrayList<>();
}
