// Stand-in for the AdPopcorn SSP SDK's advertising-id callback types (com.igaworks.ssp.common).
package com.igaworks.ssp.common;

public final class AdIdCallbacks {
    private AdIdCallbacks() {}

    public interface Listener {
        void onResult(Result result);
    }

    public static final class Result {
        private final String adId;
        private final String adIdSource;

        public Result(String adId, String adIdSource) {
            this.adId = adId;
            this.adIdSource = adIdSource;
        }

        public String getAdId() { return adId; }
        public String getAdIdSource() { return adIdSource; }
    }
}
