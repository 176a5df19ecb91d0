package lib.page.core;

/** No-op ad complete listener */
class NoOpAdCompleteListener implements BaseApplication2.OnShowAdCompleteListener {
    /**
     * Ignores completion, so showAd's calls to onShowAdComplete have no effect.
     */
    @Override
    public void onShowAdComplete() {
        // No-op
    }
}
