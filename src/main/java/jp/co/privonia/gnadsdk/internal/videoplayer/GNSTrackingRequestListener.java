/*
 * Callbacks for a tracking request: onSuccess per URL answering 200, onFailure per failed URL.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

public interface GNSTrackingRequestListener {

    /**
     * エラー発生
     */
    void onFailure(final GNSException e);

    /**
     * 成功
     */
    void onSuccess();
}
