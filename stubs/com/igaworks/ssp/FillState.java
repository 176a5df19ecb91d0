// Stand-in for the AdPopcorn SSP SDK's inspector fill states (com.igaworks.ssp.FillState).
package com.igaworks.ssp;

public enum FillState {
    FILL("Fill"), NO_FILL("No fill"), NO_AD("No ad"), ERROR("Error");

    private final String value;

    FillState(String value) { this.value = value; }

    public String getValue() { return value; }
}
