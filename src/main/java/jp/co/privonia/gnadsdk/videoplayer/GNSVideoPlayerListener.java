/*
 * Callback contract through which a GNSVideoPlayerView reports start, close, error and completion
 * of playback, each call passing that view.
 */
package jp.co.privonia.gnadsdk.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

public interface GNSVideoPlayerListener {
    void onVideoStart(GNSVideoPlayerView gnsVideoPlayerView);
    void onVideoClose(GNSVideoPlayerView gnsVideoPlayerView);
    void onVideoError(GNSVideoPlayerView gnsVideoPlayerView, GNSException gnsException);
    void onVideoComplete(GNSVideoPlayerView gnsVideoPlayerView);
}
