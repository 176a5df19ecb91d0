/*
 * Passes the end-card image task's results to the player: success is only logged, and failure goes
 * through doImageDownloadFailed into the player's error path. setPlayerView must be called before
 * any result arrives.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

class ImageRequestCallback implements GNSImageRequestTaskListener {

    private GNSVastVideoPlayerView playerView;

    public void setPlayerView(GNSVastVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onSuccess() {
        playerView.doImageDownloadSuccess();
    }
    @Override
    public void onError(GNSException exception) {
        // A failed image download ends in handleVideoError, which sends error tracking and calls
        // the listener's onError.
        playerView.doImageDownloadFailed(exception);

    }
}
