// Stands in for the Mintegral SDK request configuration that the Pangle mediation adapter for
// Mintegral sets by reflection (method "b"): it only keeps the value it is given.
package com.mbridge.msdk.foundation.same.net;

public class RequestConfig {
    private static volatile String value;

    private void b(String v) {
        value = v;
    }

    static String value() {
        return value;
    }
}
