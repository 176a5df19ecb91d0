/*
 * Maps the media downloader's three outcomes to player methods: a finished download and a skipped
 * preload both end in markLoadReady, and a failure ends in handleVideoError.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

class MediaDownloadCallback implements GNSMediaDownloaderListener {

    private GNSVastVideoPlayerView playerView;

    public void setPlayerView(GNSVastVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onSuccess() {
        playerView.doDownloadSuccess();
    }

    // 事前ダウンロードを行わない場合
    @Override
    public void onSizeExceeded() {
        // A skipped preload still marks loading as complete; setVideoSource then streams from the
        // URL, because the file is not cached.
        playerView.doNotPreload();
    }

    @Override
    public void onError(GNSException exception) {
        playerView.doDownloadFailed(exception);
    }
}
