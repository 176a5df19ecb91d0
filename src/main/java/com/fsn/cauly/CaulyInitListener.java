package com.fsn.cauly;

/** Cauly.initialize 결과 콜백. */
public interface CaulyInitListener {
    /**
     * Called on the main thread once per initialize call that passed this listener.
     */
    void onInitialized(int code, String message, CaulyAdIdInfo adId);
}
