/*
 * Receives the result of GNSImageRequestTask on the thread of the task's handler.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * GNSImageRequestTaskListener
 *
 * 画像取得タスクリスナーインターフェース
 *
 */
public interface GNSImageRequestTaskListener {
    void onSuccess();

    void onError(GNSException error);
}
