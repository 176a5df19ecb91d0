// Stand-in for the AdPopcorn SSP SDK's adapter start bookkeeping (com.igaworks.ssp.common).
package com.igaworks.ssp.common;

public final class MediationInitManager {
    private static final MediationInitManager instance = new MediationInitManager();
    private boolean destroyed;

    private MediationInitManager() {}

    public static MediationInitManager getInstance() { return instance; }

    public void destroy() { destroyed = true; }

    public boolean isDestroyed() { return destroyed; }
}
