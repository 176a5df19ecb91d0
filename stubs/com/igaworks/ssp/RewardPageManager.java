// Stand-in for the AdPopcorn SSP SDK's reward page events (com.igaworks.ssp.RewardPageManager).
package com.igaworks.ssp;

public final class RewardPageManager {
    private static final RewardPageManager instance = new RewardPageManager();
    private Listener listener;

    public interface Listener {
        void onClose();
    }

    private RewardPageManager() {}

    public static RewardPageManager getInstance() { return instance; }

    public void addListener(Listener listener) { this.listener = listener; }
    public void clearListener() { listener = null; }

    /** Called when the reward page closes. */
    public void notifyClose() {
        if (listener != null) listener.onClose();
    }
}
