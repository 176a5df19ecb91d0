/*
 * Reacts to the in-view checker's visibility changes. On becoming visible it attaches the player's
 * views and resumes a video already under way; on going out of sight it pauses the VideoView and
 * records PAUSE, which blocks startVideo.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.internal.inview.GNSInViewCheckListener;

class InViewChangeListener implements GNSInViewCheckListener {

    private GNSVastVideoPlayerView playerView;

    public void setPlayerView(GNSVastVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public Boolean onChangeInView(Boolean isInView) {

        playerView.logger.debug("GNSVastVideoPlayerView", "onChangeInView isInView=" + isInView);

        // The first visible event is what attaches the views built by createUiView.
        if (isInView) {
            // 表示イベント
            playerView.checkUiLayers();

            if (playerView.videoView != null) {

                playerView.logger.debug("GNSVastVideoPlayerView", "statusPlayInView=" + playerView.statusPlayInView);

                // Only PAUSE is switched back to PLAY; any other value is left as it is.
                if (playerView.statusPlayInView == GNSVastVideoPlayerView.StatusPlayInView.PAUSE) {
                    playerView.statusPlayInView = GNSVastVideoPlayerView.StatusPlayInView.PLAY;
                }
                // 再生前・再生終了以外の場合は再生を再開する
                if (playerView.statusPlay != GNSVastVideoPlayerView.StatusPlay.BEFOREPLAY &&
                        playerView.statusPlay != GNSVastVideoPlayerView.StatusPlay.FINISHED) {
                    // startVideo resumes from currentPositionMs and does nothing while
                    // statusPlayInView is not PLAY.
                    playerView.startVideo();
                }

            } else {
                playerView.logger.warn("GNSVastVideoPlayerView", "onChangeInView videoView null isInView=true");
            }

        } else {
            // 非表示イベント
            if (playerView.videoView != null) {
                // Pausing keeps statusPlay as it is, so the polling thread keeps looping and only
                // skips its work while isPlaying is false.
                playerView.videoView.pause();
                playerView.statusPlayInView = GNSVastVideoPlayerView.StatusPlayInView.PAUSE;
            } else {
                playerView.logger.warn("GNSVastVideoPlayerView", "onChangeInView videoView null isInView=false");
            }
        }

        // Always reports TRUE, whichever way visibility changed.
        return Boolean.TRUE;
    }
}
