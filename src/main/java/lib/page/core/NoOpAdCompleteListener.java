package lib.page.core;

/** No-op ad complete listener */
class NoOpAdCompleteListener implements BaseApplication2.OnShowAdCompleteListener {
    /**
     * Ignores completion, so showAd's calls to onComplete have no effect.
     */
    @Override
    public void onComplete() {
        // No-op
    }
}
