/*
 * Receives tracking request results: success is only logged, while failure enters the player's
 * error path with the same exception.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

class TrackingRequestCallback implements GNSTrackingRequestListener {

    private GNSVastVideoPlayerView playerView;

    public void setPlayerView(GNSVastVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onSuccess() {
        playerView.logger.debug("GNSVastVideoPlayerView", "tracking loadSucess");
    }

    @Override
    public void onFailure(GNSException exception) {
        playerView.logger.error("GNSVastVideoPlayerView", "tracking loadFailed exception occurred. Err:" + exception.getCode() + " " + exception.getMessage());
        // handleVideoError itself sends error tracking, whose result also comes back through this
        // callback.
        playerView.handleVideoError(exception);
    }
}
