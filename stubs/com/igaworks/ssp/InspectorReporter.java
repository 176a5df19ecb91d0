// Stand-in for the AdPopcorn SSP SDK's inspector log (com.igaworks.ssp.InspectorReporter): the
// events of each request, kept in memory for the debug inspector and fed to AdSdkManager's rows.
package com.igaworks.ssp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class InspectorReporter {
    private static final List<String> events = new ArrayList<>();
    private static final AtomicLong counter = new AtomicLong();

    private InspectorReporter() {}

    private static synchronized void add(String line) {
        events.add(line);
    }

    public static synchronized List<String> getEvents() { return new ArrayList<>(events); }

    public static String createRequestId(String placementId, String format) {
        String requestId = placementId + "/" + format + "/" + counter.incrementAndGet();
        AdSdkManager.getInstance().addAdUnit(requestId, placementId, format);
        return requestId;
    }

    private static void addDetail(String requestId, String network, String status, String detail, String amount) {
        AdUnitInfo unit = AdSdkManager.getInstance().findAdUnit(requestId);
        if (unit != null) unit.addDetailItem(new AdDetailItem(network, status, detail, amount));
    }

    public static void logEvent(String requestId, String event) { add(requestId + " " + event); }

    public static void reportNetworkResult(String requestId, String network, String fillState, String mediationType) {
        add(requestId + " " + network + " " + fillState + " " + mediationType);
        addDetail(requestId, network, fillState, mediationType, mediationType);
    }

    public static void reportNetworkResultWithReason(String requestId, String network, String fillState, String mediationType, String reason) {
        add(requestId + " " + network + " " + fillState + " " + mediationType + " " + reason);
        addDetail(requestId, network, fillState, reason, mediationType);
    }

    public static void reportResult(String requestId, String network, FillState fillState) {
        add(requestId + " result " + network + " " + fillState.getValue());
        AdUnitInfo unit = AdSdkManager.getInstance().findAdUnit(requestId);
        if (unit != null) unit.setFillState(fillState);
    }

    public static void reportAdapterVersion(String network, String sdkVersion, String adapterVersion) {
        add(network + " sdk " + sdkVersion + " adapter " + adapterVersion);
        AdSdkManager.getInstance().putAdapter(network, sdkVersion, adapterVersion, AdapterInfo2.AdapterStatus2.READY);
    }

    public static void reportNotFound(String network) {
        add(network + " not found");
        AdSdkManager.getInstance().putAdapter(network, "-", "-", AdapterInfo2.AdapterStatus2.NOT_FOUND);
    }

    public static void reportVersionCheck(String network, String message) {
        add(network + " version check " + message);
        AdSdkManager.getInstance().putAdapter(network, null, null, AdapterInfo2.AdapterStatus2.INCOMPATIBLE);
    }
}
