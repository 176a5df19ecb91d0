/*
 * Retries runPreparedVideoPlayer every 100 ms while it throws IllegalStateException, as after a
 * cached replay when the player is not ready yet.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

class PreparedRetryRunnable implements Runnable {

    private GNSVastVideoPlayerView playerView;

    public void setPlayerView(GNSVastVideoPlayerView playerView) {
        this.playerView = playerView;
    }
    @Override
    public void run() {
        try {
            this.playerView.runPreparedVideoPlayer();
            // A success resets the counter, so a later replay gets the full number of retries.
            this.playerView.prepareErrorCount = 0;

        } catch (IllegalStateException e) {
            this.playerView.prepareErrorCount++;
            playerView.logger.debug("GNSVastVideoPlayerView", "runPreparedVideoPlayerErrorCount = " + this.playerView.prepareErrorCount + "/30");
            // Counting from the first failure, up to 30 retries are posted, for 31 attempts over
            // roughly 3 seconds; after that the error is only logged.
            if (this.playerView.prepareErrorCount <= 30) {
                this.playerView.handler.postDelayed(this.playerView.prepareRetryRunnable, 100);
            } else {
                this.playerView.logger.error("GNSVastVideoPlayerView", "run PreparedVideoPlayer error");
                this.playerView.logger.error("GNSVastVideoPlayerView", e.getMessage());
            }
        }
    }
}
