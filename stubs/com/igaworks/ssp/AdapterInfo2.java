// Stand-in for the AdPopcorn SSP SDK's inspector adapter row (com.igaworks.ssp.AdapterInfo2): one
// mediation network, its SDK and adapter versions and whether it can serve.
package com.igaworks.ssp;

public class AdapterInfo2 {
    public enum AdapterStatus2 {
        READY("Ready"), NOT_FOUND("Not found"), INCOMPATIBLE("Incompatible");

        private final String displayName;

        AdapterStatus2(String displayName) { this.displayName = displayName; }

        public String getDisplayName() { return displayName; }
    }

    private final String networkName;
    private String sdkVersion;
    private String adapterVersion;
    private AdapterStatus2 status;

    public AdapterInfo2(String networkName, String sdkVersion, String adapterVersion, AdapterStatus2 status) {
        this.networkName = networkName;
        this.sdkVersion = sdkVersion;
        this.adapterVersion = adapterVersion;
        this.status = status;
    }

    public String getNetworkName() { return networkName; }
    public String getSdkVersion() { return sdkVersion; }
    public String getAdapterVersion() { return adapterVersion; }
    public AdapterStatus2 getStatus() { return status; }

    void update(String sdkVersion, String adapterVersion, AdapterStatus2 status) {
        if (sdkVersion != null) this.sdkVersion = sdkVersion;
        if (adapterVersion != null) this.adapterVersion = adapterVersion;
        this.status = status;
    }
}
