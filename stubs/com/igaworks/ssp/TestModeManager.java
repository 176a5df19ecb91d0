// Stand-in for the AdPopcorn SSP SDK's test mode (com.igaworks.ssp.TestModeManager): a test can fix
// one network; the others are skipped.
package com.igaworks.ssp;

import java.util.ArrayList;
import java.util.List;

public final class TestModeManager {
    private static final TestModeManager instance = new TestModeManager();
    private int testNetworkCode = -1;
    private String testNetworkName;

    private TestModeManager() {}

    public static TestModeManager getInstance() { return instance; }

    public boolean isTestModeEnabled() { return testNetworkCode >= 0; }
    public int getTestNetworkCode() { return testNetworkCode; }
    public String getTestNetworkName() { return testNetworkName; }

    public void setTestNetwork(int code, String name) {
        testNetworkCode = code;
        testNetworkName = name;
    }

    /** Fixes the network by its code; its name comes from the SDK's network table. */
    public void setTestNetwork(int code) {
        com.igaworks.ssp.common.AdPopcornSSPConstant.AD_NETWORK network =
                com.igaworks.ssp.common.AdPopcornSSPConstant.AD_NETWORK.fromCode(code);
        setTestNetwork(code, network == null ? null : network.getValue());
    }

    public void clearTestNetwork() {
        testNetworkCode = -1;
        testNetworkName = null;
    }

    public void reset() { clearTestNetwork(); }

    public boolean isSkippedNetwork(int networkCode) {
        return isTestModeEnabled() && networkCode != testNetworkCode;
    }

    public List<Integer> filterBiddingList(List<Integer> networks) {
        if (networks == null || !isTestModeEnabled()) return networks;
        List<Integer> kept = new ArrayList<>();
        for (Integer n : networks) if (n != null && n == testNetworkCode) kept.add(n);
        return kept;
    }
}
