/*
 * Wraps a GNSVastVideoPlayerView in a FrameLayout and exposes its playback position, duration,
 * media size and control visibility. The getters forward to videoView when it is set. With no
 * player, the numeric getters log an error through logger and return 0, and the boolean getters
 * return false without logging. NativeVideoPlayerViewVastListener reads the listener field through
 * listenerOf to relay player events.
 */
package jp.co.privonia.sdk.ads.nativead;

import android.widget.FrameLayout;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.internal.videoplayer.GNSVastVideoPlayerView;

public class GNSNativeVideoPlayerView extends FrameLayout {


    public enum LoadType {
        URL,
        XML
    }

    /**
     * May be null. Each getter tests it first, so calls made before the player is attached return
     * defaults.
     */
    public GNSVastVideoPlayerView videoView;
    public GNSNativeVideoPlayerListener listener;
    /**
     * Dereferenced only when videoView is null in the numeric getters, which therefore need it to
     * be set.
     */
    public GNAdLogger logger;

    protected GNSNativeVideoPlayerView() {
        super(null);
    }

    public static GNSNativeVideoPlayerListener listenerOf(GNSNativeVideoPlayerView view) {
        return view.listener;
    }

    public float getCurrentPosition() {
        if(videoView != null) {
            return videoView.getCurrentPosition();
        }else{
            logger.e("GNSNativeVideoPlayerView", "getCurrentPosition videoView is null");
            return 0;
        }
    }

    public float getDuration() {
        if(videoView != null) {
            return videoView.getDuration();
        }else{
            logger.e("GNSNativeVideoPlayerView", "getDuration videoView is null");
            return 0;
        }
    }

    public GNSNativeVideoPlayerListener getListener() {
        return listener;
    }

    /**
     * Divides width by height as floats, so 1280 / 720 gives about 1.78. A zero height yields
     * infinity, or NaN when the width is also 0, instead of throwing.
     */
    public float getMediaFileAspect() {
        if(videoView != null) {
            return (float)videoView.getMediaFileWidth() / (float)videoView.getMediaFileHeight();
        }else{
            logger.e("GNSNativeVideoPlayerView", "getMediaFileAspect videoView is null");
            return 0;
        }
    }

    public int getMediaFileHeight() {
        if(videoView != null) {
            return videoView.getMediaFileHeight();
        }else{
            logger.e("GNSNativeVideoPlayerView", "getMediaFileHeight videoView is null");
            return 0;
        }
    }

    public int getMediaFileWidth() {
        if(videoView != null) {
            return videoView.getMediaFileWidth();
        }else{
            logger.e("GNSNativeVideoPlayerView", "getMediaFileWidth videoView is null");
            return 0;
        }
    }

    public boolean getMuted() {

        if(videoView != null) {
            return videoView.getMuted();
        }else{
            return false;
        }
    }

    /**
     * Returns false both when the button is hidden and when no player is attached, with nothing
     * logged.
     */
    public boolean getVisibilityMuteButton() {
        if(videoView != null) {
            return videoView.getVisibilityMuteButton();
        }else{
            return false;
        }
    }

    public boolean getVisibilityProgressbar() {
        if(videoView != null) {
            return videoView.getVisibilityProgressbar();
        }else{
            return false;
        }
    }

    public boolean getVisibilityReplayButton() {
        if(videoView != null) {
            return videoView.getVisibilityReplayButton();
        }else{
            return false;
        }
    }
}
