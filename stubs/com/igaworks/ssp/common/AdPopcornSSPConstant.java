// Stand-in for the AdPopcorn SSP SDK's constants (com.igaworks.ssp.common.AdPopcornSSPConstant):
// the mediated networks and their codes. Only AdPopcorn's own adapter is linked here; every other
// network's adapter is "not installed" (makeAdapter answers null).
package com.igaworks.ssp.common;

import com.igaworks.ssp.common.adapter.BaseMediationAdapter;
import com.igaworks.ssp.common.adapter.PlaceholderMediationAdapter;

public final class AdPopcornSSPConstant {
    private AdPopcornSSPConstant() {}

    public enum AD_NETWORK {
        ADPOPCORN(1, "AdPopcorn"), ADMOB(2, "AdMob"), FAN(3, "FAN"), MEZZOMEDIA(4, "MezzoMedia"),
        CAULY(5, "Cauly"), ADFIT(6, "AdFit"), NAM(7, "NAM"), FYBER(8, "Fyber"), MINTEGRAL(9, "Mintegral"),
        PANGLE(10, "Pangle"), UNITY_ADS(11, "UnityAds"), VUNGLE(12, "Vungle"), INMOBI(13, "InMobi"),
        MAIO(14, "Maio"), MOLOCO(15, "Moloco"), APPLOVIN(16, "AppLovin"), APPLOVIN_MAX_DYNAMIC_BID(17, "AppLovinMaxDynamicBid"),
        ADFORUS(18, "AdForus"), ADOP(19, "ADOP"), COUPANG(20, "Coupang"), COUPANG_CPM(21, "CoupangCPM"),
        GAM(22, "GAM"), LORRERA(23, "Lorrera"), MOBON(24, "Mobon");

        private final int code;
        private final String value;

        AD_NETWORK(int code, String value) {
            this.code = code;
            this.value = value;
        }

        public int getCode() { return code; }
        public String getValue() { return value; }

        public static AD_NETWORK fromCode(int code) {
            for (AD_NETWORK n : values()) if (n.code == code) return n;
            return ADPOPCORN;
        }

        public static AD_NETWORK fromString(String value) {
            for (AD_NETWORK n : values()) if (n.value.equalsIgnoreCase(value)) return n;
            return ADPOPCORN;
        }

        /** The network's mediation adapter, or null when its adapter is not installed. */
        /** The class name of the network's adapter. */
        public String getMediationAdapterName() {
            return this == ADPOPCORN ? PlaceholderMediationAdapter.class.getName()
                    : "com.igaworks.ssp.common.adapter." + value + "Adapter";
        }

        public BaseMediationAdapter makeAdapter() {
            return this == ADPOPCORN ? new PlaceholderMediationAdapter(value) : null;
        }
    }

    public enum INAPP_BIDDING_NETWORK {
        FAN(101, AD_NETWORK.FAN), FYBER(102, AD_NETWORK.FYBER), MINTEGRAL(103, AD_NETWORK.MINTEGRAL),
        MOLOCO(104, AD_NETWORK.MOLOCO), PANGLE(105, AD_NETWORK.PANGLE);

        private final int biddingCode;
        private final AD_NETWORK network;

        INAPP_BIDDING_NETWORK(int biddingCode, AD_NETWORK network) {
            this.biddingCode = biddingCode;
            this.network = network;
        }

        public Integer getValue() { return biddingCode; }
        public AD_NETWORK getNetwork() { return network; }

        public static AD_NETWORK adNetworkFromBiddingCode(int code) {
            for (INAPP_BIDDING_NETWORK n : values()) if (n.biddingCode == code) return n.network;
            return AD_NETWORK.ADPOPCORN;
        }
    }
}
