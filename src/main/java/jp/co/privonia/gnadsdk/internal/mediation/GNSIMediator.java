package jp.co.privonia.gnadsdk.internal.mediation;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * Callbacks a mediator reports to: readiness, errors, received zone info, and load and show
 * results. GNSAdMediator.notifyResult uses isReady to decide whether onShowResult and its onNotify
 * hook are called.
 */
public interface GNSIMediator {
    /**
     * 広告が表示状態あるかを調べる
     */
    boolean isReady();

    void onError(GNSException e);

    /**
     * zone情報を通知
     */
    void onZoneInfo(GNSZoneInfo zoneinfo);

    /**
     * 広告リクエスト結果を通知
     */
    void onLoadResult(boolean success);

    void onShowResult(boolean success);
}
