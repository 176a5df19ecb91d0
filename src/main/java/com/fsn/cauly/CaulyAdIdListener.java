package com.fsn.cauly;

/** Cauly.getAdId 결과 콜백. */
public interface CaulyAdIdListener {
    /**
     * Called on the main thread, at most once per getAdId request.
     */
    void onAdIdReceived(CaulyAdIdInfo info);
}
