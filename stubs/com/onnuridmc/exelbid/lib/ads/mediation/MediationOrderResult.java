// Stand-in for the ExelBid SDK (com.onnuridmc.exelbid); see stubs/standin/ads/StandIn.java.
package com.onnuridmc.exelbid.lib.ads.mediation;

import java.util.ArrayDeque;
import java.util.Collection;

/** The order in which the mediated networks are to be tried. */
public class MediationOrderResult {
    private final ArrayDeque<Object> order;
    public MediationOrderResult(Collection<?> order) { this.order = new ArrayDeque<>(order); }
    public int getSize() { return order.size(); }
    /** Takes the next network in order, or null when none is left. */
    public Object poll() { return order.poll(); }
}
