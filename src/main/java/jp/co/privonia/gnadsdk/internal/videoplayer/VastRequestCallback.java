/*
 * Forwards the VAST request's result to the player: success leads to doLoadSucess, failure to
 * doLoadFailed.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

class VastRequestCallback implements GNSVastRequestListener {

    private GNSVastVideoPlayerView playerView;

    public void setPlayerView(GNSVastVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onSuccess() {
        this.playerView.doLoadSucess();
    }
    @Override
    public void onFailure(GNSException exception) {
        this.playerView.doLoadFailed(exception);
    }
}
