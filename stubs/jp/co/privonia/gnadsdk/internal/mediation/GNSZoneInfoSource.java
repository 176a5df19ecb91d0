// Stands in for one ad source of a Privonia zone, written from GNSAdaptee.
package jp.co.privonia.gnadsdk.internal.mediation;

import android.os.Bundle;
import java.util.ArrayList;

public class GNSZoneInfoSource {
    public GNSZoneInfo.ZoneType zoneType = GNSZoneInfo.ZoneType.RewardVideo;
    public String adapterName = "";
    public String adSourceId = "";
    public ArrayList extraParams = new ArrayList();
    private final Bundle extras = new Bundle();

    public Bundle getExtras() { return extras; }
}
