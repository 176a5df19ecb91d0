// Stand-in for the AdPopcorn SSP SDK's mediation kinds (com.igaworks.ssp.MediationType).
package com.igaworks.ssp;

public enum MediationType {
    WATERFALL("Waterfall"), BIDDING("Bidding");

    private final String value;

    MediationType(String value) { this.value = value; }

    public String getValue() { return value; }
}
