/*
 * Callback contract through which a GNSNativeVideoPlayerView reports start, close, error and
 * completion of its video, passing that view in every call.
 */
package jp.co.privonia.sdk.ads.nativead;

import jp.co.privonia.gnadsdk.common.GNSException;

public interface GNSNativeVideoPlayerListener {
    void onVideoStart(GNSNativeVideoPlayerView gnsNativeVideoPlayerView);
    void onVideoClose(GNSNativeVideoPlayerView gnsNativeVideoPlayerView);
    void onVideoError(GNSNativeVideoPlayerView gnsNativeVideoPlayerView, GNSException gnsException);
    void onVideoComplete(GNSNativeVideoPlayerView gnsNativeVideoPlayerView);
}
