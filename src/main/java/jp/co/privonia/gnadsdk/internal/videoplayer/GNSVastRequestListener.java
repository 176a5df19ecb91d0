/*
 * Outcome callbacks for a VAST fetch and parse, delivered through the requester's handler.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

public interface GNSVastRequestListener {

    /**
     * エラー発生
     */
    void onFailure(final GNSException e);

    /**
     * 成功
     */
    void onSuccess();
}
