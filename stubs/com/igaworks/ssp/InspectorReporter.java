// Stand-in for the AdPopcorn SSP SDK's inspector log (com.igaworks.ssp.InspectorReporter): the
// events of each request, kept in memory for the debug inspector.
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
        return placementId + "/" + format + "/" + counter.incrementAndGet();
    }

    public static void logEvent(String requestId, String event) { add(requestId + " " + event); }

    public static void reportNetworkResult(String requestId, String network, String fillState, String mediationType) {
        add(requestId + " " + network + " " + fillState + " " + mediationType);
    }

    public static void reportNetworkResultWithReason(String requestId, String network, String fillState, String mediationType, String reason) {
        add(requestId + " " + network + " " + fillState + " " + mediationType + " " + reason);
    }

    public static void reportResult(String requestId, String network, FillState fillState) {
        add(requestId + " result " + network + " " + fillState.getValue());
    }

    public static void reportAdapterVersion(String network, String sdkVersion, String adapterVersion) {
        add(network + " sdk " + sdkVersion + " adapter " + adapterVersion);
    }

    public static void reportNotFound(String network) { add(network + " not found"); }

    public static void reportVersionCheck(String network, String message) { add(network + " version check " + message); }
}
