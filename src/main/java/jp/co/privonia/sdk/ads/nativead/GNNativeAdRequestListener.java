package jp.co.privonia.sdk.ads.nativead;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * Receives the result of a native ad request: either the loaded ads as an array or the error.
 */
public interface GNNativeAdRequestListener {
    /**
     * API取得成功時に呼び出されます。
     * この関数で、GNNativeAdの配列を取得することができます。
     *
     * @param result 表示対象のGNNativeAd
     */
    void onAdLoaded(GNNativeAd[] result);

    /**
     * API取得失敗時に呼び出されます。
     * この関数で、エラー情報を取得することができます。
     *
     * @param gnsException エラー情報
     */
    void onAdError(GNSException gnsException);
}
