/*
 * Exposes the playback state and control visibility of a wrapped GNSVastVideoPlayerView through a
 * FrameLayout subclass, with public fields for the player, the listener and a logger. Each getter
 * forwards to videoView when it is set. Otherwise the numeric getters log an error through logger
 * and return 0, while the boolean getters return false without logging.
 * VideoPlayerViewVastListener reads the listener field through listenerOf to relay player events
 * to it.
 */
package jp.co.privonia.gnadsdk.videoplayer;

import android.widget.FrameLayout;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.internal.videoplayer.GNSVastVideoPlayerView;

public class GNSVideoPlayerView extends FrameLayout {

    public enum LoadType {
        URL,
        XML
    }

    /**
     * May stay null until a player is attached. Every getter below tests it first, so calls made
     * before then return defaults instead of throwing.
     */
    public GNSVastVideoPlayerView videoView;
    public GNSVideoPlayerListener listener;
    /**
     * Read only on the null-videoView path of the numeric getters, so it must be set before those
     * getters can run without a player.
     */
    public GNAdLogger logger;


    protected GNSVideoPlayerView() {
        super(null);
    }

    /**
     * Static accessor used by VideoPlayerViewVastListener. It dereferences view, so the argument
     * must be non-null.
     */
    public static GNSVideoPlayerListener listenerOf(GNSVideoPlayerView view) {
        return view.listener;
    }

    /**
     * Like the other boolean getters, this returns false with nothing logged when videoView is
     * null, so a false result cannot tell "off" apart from "no player".
     */
    public boolean getAutoLoop() {

        if(videoView != null) {
            return videoView.getAutoLoop();
        }else{
            return false;
        }
    }

    public float getCurrentPosition() {
        if(videoView != null) {
            return videoView.getCurrentPosition();
        }else{
            logger.e("GNSVideoPlayerView", "getCurrentPosition videoView is null");
            return 0;
        }
    }

    public float getDuration() {
        if(videoView != null) {
            return videoView.getDuration();
        }else{
            logger.e("GNSVideoPlayerView", "getDuration videoView is null");
            return 0;
        }
    }

    public GNSVideoPlayerListener getListener() {
        return listener;
    }

    /**
     * Divides width by height as floats, so 1920 / 1080 gives about 1.78. A height of 0 yields
     * infinity, or NaN when the width is also 0, rather than an exception.
     */
    public float getMediaFileAspect() {
        if(videoView != null) {
            return (float)videoView.getMediaFileWidth() / (float)videoView.getMediaFileHeight();
        }else{
            logger.e("GNSVideoPlayerView", "getMediaFileAspect videoView is null");
            return 0;
        }
    }

    public int getMediaFileHeight() {
        if(videoView != null) {
            return videoView.getMediaFileHeight();
        }else{
            logger.e("GNSVideoPlayerView", "getMediaFileHeight videoView is null");
            return 0;
        }
    }

    public int getMediaFileWidth() {
        if(videoView != null) {
            return videoView.getMediaFileWidth();
        }else{
            logger.e("GNSVideoPlayerView", "getMediaFileWidth videoView is null");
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

    public boolean getVisibilityCurrentTimeLabel() {
        if(videoView != null) {
            return videoView.getVisibilityCurrentTimeLabel();
        }else{
            return false;
        }
    }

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
