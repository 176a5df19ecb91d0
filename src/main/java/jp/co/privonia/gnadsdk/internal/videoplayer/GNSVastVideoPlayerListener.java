/*
 * Callbacks a video player uses to report playback start, finish, errors and the video being
 * closed.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

public interface GNSVastVideoPlayerListener {

    /**
     * ビデオ再生開始
     */
    void onStart();

    /**
     * ビデオ再生終了
     */
    void onFinish();

    /**
     * エラー発生
     */
    void onError(final GNSException e);

    /**
     * ビデオを閉じる
     */
    void onClose();
}
