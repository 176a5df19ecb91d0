package jp.co.privonia.gnadsdk.mediation;

/**
 * Receives load-failure callbacks from a banner custom event; the AdMob adapter always passes
 * errorCode 1.
 */
public interface GNAdCustomEventBannerListener {
    /**
     * Called when an ad is has failed to load.<br>
     *
     * @param errorCode エラーコード
     */
    public abstract void onAdFailedToLoad(final int errorCode);
}
