/*
 * Receives GNSMediaDownloader results; each call is posted through the downloader's handler and
 * runs on that handler's thread.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * GNSMediaDownloaderListener
 *
 * メディアダウンロードリスナーインターフェース
 *
 */
public interface GNSMediaDownloaderListener {
    void onSuccess();

    void onError(GNSException error);

    /**
     * 動画サイズがキャッシュサイズを超えた場合に呼ばれる
     */
    void onSizeExceeded();
}
