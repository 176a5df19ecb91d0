// Stand-in for the AdPopcorn SSP SDK's inspector store (com.igaworks.ssp.AdSdkManager): the ad
// requests and adapters that InspectorReporter reports, kept in memory for AdInspectorActivity.
package com.igaworks.ssp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdSdkManager {
    private static final AdSdkManager instance = new AdSdkManager();

    private final Map<String, AdUnitInfo> adUnits = new LinkedHashMap<>();
    private final Map<String, AdapterInfo2> adapters = new LinkedHashMap<>();

    private AdSdkManager() {}

    public static AdSdkManager getInstance() { return instance; }

    /** Newest request first, as the inspector lists them. */
    public synchronized List<AdUnitInfo> getAdUnitInfoList() {
        List<AdUnitInfo> list = new ArrayList<>(adUnits.values());
        java.util.Collections.reverse(list);
        return list;
    }

    public synchronized List<AdapterInfo2> getAdapterInfoList() { return new ArrayList<>(adapters.values()); }

    public synchronized int getAdUnitCount() { return adUnits.size(); }

    public synchronized void clearAdUnits() { adUnits.clear(); }

    synchronized AdUnitInfo addAdUnit(String requestId, String placementId, String format) {
        AdUnitInfo info = new AdUnitInfo(requestId, placementId, format, requestId, System.currentTimeMillis());
        adUnits.put(requestId, info);
        return info;
    }

    synchronized AdUnitInfo findAdUnit(String requestId) { return adUnits.get(requestId); }

    synchronized void putAdapter(String network, String sdkVersion, String adapterVersion, AdapterInfo2.AdapterStatus2 status) {
        AdapterInfo2 info = adapters.get(network);
        if (info == null) {
            adapters.put(network, new AdapterInfo2(network, sdkVersion, adapterVersion, status));
        } else {
            info.update(sdkVersion, adapterVersion, status);
        }
    }
}
