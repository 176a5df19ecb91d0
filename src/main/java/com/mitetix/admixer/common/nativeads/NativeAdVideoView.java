/*
 * Plays a VAST video ad in a RelativeLayout, with a click overlay, a mute toggle and a skip button
 * laid over a VideoView. On first attachment, loadAd builds the views and sets the video path.
 * onPrepared reads the duration and size and seeks to seekPosition; the seek-complete callback
 * then starts playback, sends start and impression trackers and launches a repeating poll. Each
 * poll (tag 1) checks the playhead for quartile and progress trackers and drives the skip
 * countdown (tag 2). Trackers go out through HttpCommand, events reach the listener by a
 * reflective call, and releasePlayer ends everything on completion, error or skip.
 */
package com.mitetix.admixer.common.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.mitetix.admixer.common.AdMixerLog;
import com.mitetix.admixer.common.command.Command;
import com.mitetix.admixer.common.command.DelayedCommand;
import com.mitetix.admixer.common.command.HttpCommand;
import com.mitetix.admixer.common.core.ButtonImages;
import com.mitetix.admixer.common.core.ClickHandler;
import com.mitetix.admixer.common.util.CollectTime;
import com.mitetix.admixer.common.util.DisplayUtil2;
import com.mitetix.admixer.common.videoads.VideoAdAsset;

import java.util.ArrayList;
import java.util.Objects;

public class NativeAdVideoView extends RelativeLayout implements Command.OnCommandCompletedListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Any object. It only receives events if it has a public responseAXEvent(Object, String,
     * Integer, Object) method, which notifyAdEvent finds by reflection.
     */
    public Object listener;

    public VideoView videoView;
    public ImageView clickOverlay;
    public ImageView muteButton;
    public ImageView skipButton;

    public VideoAdAsset vastData;

    public Context context;

    public MediaPlayer mediaPlayer;

    /**
     * Poll of the playback position, handled as tag 1 in onCommandCompleted.
     */
    public DelayedCommand progressCommand;
    /**
     * Zero-delay command, handled as tag 2, that refreshes the skip countdown on each poll.
     */
    public DelayedCommand countdownCommand;

    public int videoWidth;
    public int videoHeight;

    /**
     * Whole seconds. The quartile marks are derived from it in onPrepared and compared with the
     * playhead, also in seconds.
     */
    public int duration;
    public int firstQuartileSec;
    public int midPointSec;
    public int thirdQuartileSec;
    /**
     * Seconds before skipping is allowed: 3 by default, or the VAST skip offset when one is given.
     */
    public int skipSeconds;

    public boolean started;
    /**
     * Starts true, so the first playback is silent until the user unmutes.
     */
    public boolean muted = true;
    public boolean clicked;

    public boolean loaded;
    public boolean skipped;

    /**
     * One-shot flags, so each quartile tracker and the complete trackers are sent once per view.
     */
    public boolean firstQuartileSent;
    public boolean midPointSent;
    public boolean thirdQuartileSent;
    public boolean completed;

    /**
     * Millisecond position that onPrepared seeks to before playback starts; 0 plays from the
     * beginning.
     */
    public int seekPosition;

    public NativeAdVideoView(Context context) {
        super(context);
        this.context = context;
    }

    public void setVastData(VideoAdAsset vastData) {
        this.vastData = vastData;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    /**
     * Chooses the URL list for an event. "error", "impression" and "clickTracking" use their own
     * VAST lists, and "progress" uses the list keyed by startsec seconds. Any other name is looked
     * up in the tracking events map, for example "videoCompleteCallback". A missing list sends
     * nothing and empty entries are skipped. Each remaining URL gets its own HttpCommand with this
     * view as its completion listener.
     */
    private void sendTrackers(String event, String startsec) {

        ArrayList trackers = null;

        switch (event) {

            case "error":
                trackers = vastData.getErrorTrackers();
                break;

            case "progress":
                trackers = (ArrayList) (vastData.getProgressTrackers().get(startsec));
                break;

            case "impression":
                trackers = (vastData.getImpressionTrackers());
                break;

            case "clickTracking":
                trackers = vastData.getClickTrackers();
                break;

            default:
                trackers = (ArrayList) (vastData.getTrackingEvents().get(event));
                break;

        }

        if (trackers != null) {
            AdMixerLog.log("sendTracker : " + event);

            for (int i = 0; i < trackers.size(); i++) {

                if (!TextUtils.isEmpty((CharSequence) trackers.get(i))) {
                    HttpCommand trackingRequest = new HttpCommand(this.context, this);
                    trackingRequest.setUrl((String) trackers.get(i));
                    trackingRequest.execute();
                }
            }
        }
    }

    public final void loadAd() {

        // Without VAST data nothing is built, and the listener gets onFailedToReceiveAd with code
        // 1.
        if (vastData == null) {
            String error = "VAST Error";
            AdMixerLog.log("AdMixer NativeVideoAd Load Failed : errorCode - 1, errorMsg : " + error);
            notifyAdEvent("onFailedToReceiveAd", 1, error);
            return;
        }

        // Set before building so a later attach does not build a second set of views. A failed
        // load above leaves it false, so the next attach tries again.
        loaded = true;

        // Order matters. The mute, overlay and skip views align to the video view's id, and the
        // skip button sits left of the overlay, so the video view and overlay must exist first.
        // loadVideo comes last so the player listeners are registered before preparation begins.
        setBlackBackground();
        addVideoView();
        addClickOverlay();
        addMuteButton();
        addSkipButton();
        loadVideo();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        AdMixerLog.log("NativeVideoAd onAttachedToWindow");

        if (!loaded)
            loadAd();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releasing first cancels both commands, so no tracker fires from a poll after playback
        // ends.
        releasePlayer();

        // The completed flag limits COMPLETE and the "videoCompleteCallback" list to one send. The
        // onCompletion event itself reaches the listener every time.
        if (!completed) {
            completed = true;
            sendTrackers(VideoAdAsset.VideoEvent.COMPLETE.toString(), "");
            sendTrackers("videoCompleteCallback", "");
        }

        notifyAdEvent("onCompletion", 0, null);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AdMixerLog.log("MediaPlayer Error : what = " + what + " / extra = " + extra);

        releasePlayer();

        sendTrackers("error", "");
        notifyAdEvent("onFailedToReceiveAd", 1, "mediaPlayer Error");

        // Returning true marks the error as handled, so the player does not follow it with
        // onCompletion and no complete trackers go out.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        String msg = null;
        // Only logs the buffering and rendering-start codes; the method returns false for every
        // code.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                msg = "MediaPlayer MEDIA_INFO_BUFFERING_START";
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                msg = "MediaPlayer MEDIA_INFO_BUFFERING_END";
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                msg = "MediaPlayer MEDIA_INFO_VIDEO_RENDERING_START";
                break;
        }

        if (msg != null) {
            AdMixerLog.log(msg);
            return false;
        }

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mediaPlayer = mp;
            if (videoView == null || mediaPlayer == null) return;
            // The first start plays at the stored mute state, without a mute tracker.
            if (!started && muted) setVolume(0);

            // getDuration is in milliseconds and is truncated to whole seconds, so the marks are
            // whole seconds too. For example, a 30,500 ms clip gives a duration of 30 and marks of
            // 7, 15 and 22 (90 / 4 rounds down).
            duration = videoView.getDuration() / 1000;

            firstQuartileSec = duration / 4;
            midPointSec = duration / 2;
            thirdQuartileSec = duration * 3 / 4;

            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();

            // Playback starts only once the seek to seekPosition completes, so this listener is
            // set before seekTo below.
            mediaPlayer.setOnSeekCompleteListener(mp1 -> {

                videoView.start();

                // On later seeks the stored mute state is reapplied through mute or unmute, which
                // also resends that tracker. The first start keeps the silent volume set above.
                if (started) {
                    if (muted)
                        mute();
                    else
                        unmute();
                }

                // START is sent only on the first completed seek.
                if (!started) {
                    started = true;
                    sendTrackers(VideoAdAsset.VideoEvent.START.toString(), "");
                }

                // Any running poll is cancelled and replaced, so repeated seeks leave a single
                // poller, first firing after 50 ms.
                if (progressCommand != null) {
                    progressCommand.cancel();
                    progressCommand = null;
                }

                progressCommand = new DelayedCommand(50, this);
                progressCommand.setTag(1);
                progressCommand.execute();

                // Impression and creative-view trackers go out once, after playback has started.
                if (!impressionSent) {
                    impressionSent = true;
                    sendTrackers("impression", "");
                    sendTrackers(VideoAdAsset.VideoEvent.CREATIVE_VIEW.toString(), "");
                }
            });

            if (videoView != null) videoView.seekTo(seekPosition);

        } catch (Exception e) {
            releasePlayer();
            sendTrackers("error", "");
            notifyAdEvent("onFailedToReceiveAd", 1, e.getMessage());
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        AdMixerLog.log("MediaPlayer : " + width + " x " + height);
    }

    /**
     * One-shot guards for the impression and click trackers.
     */
    public boolean impressionSent;
    public boolean clickTrackingSent;

    @Override
    public void onCommandCompleted(Command completedCommand) {

        if (completedCommand.getTag() == 1) {

            // No new poll is scheduled on this path when the video is paused or released; only a
            // later seek completion starts one again.
            if (videoView == null || (!videoView.isPlaying())) {
                AdMixerLog.log(" MediaPlayer : " + (videoView == null ? " null " : "isPlaying : " + videoView.isPlaying()));
                return;
            }

            int currentPosition = videoView.getCurrentPosition() / 1000;

            // Marks are matched on the exact second. The else-if chain sends at most one quartile
            // per poll, and the 0-second position never matches.
            if (currentPosition > 0) {
                if (currentPosition == firstQuartileSec && !firstQuartileSent) {
                    firstQuartileSent = true;
                    sendTrackers(VideoAdAsset.VideoEvent.FIRST_QUARTILE.toString(), "");
                } else if (currentPosition == midPointSec && !midPointSent) {
                    midPointSent = true;
                    sendTrackers(VideoAdAsset.VideoEvent.MID_POINT.toString(), "");
                } else if (currentPosition == thirdQuartileSec && !thirdQuartileSent) {
                    thirdQuartileSent = true;
                    sendTrackers(VideoAdAsset.VideoEvent.THIRD_QUARTILE.toString(), "");
                }
            }

            // Each progress offset is removed from vastData after sending, so it fires once even
            // though the playhead stays on that second for several polls.
            if (vastData.getProgressTrackers() != null
                    && vastData.getProgressTrackers().get(String.valueOf(currentPosition)) != null) {
                String startsec = String.valueOf(currentPosition);
                sendTrackers("progress", startsec);
                vastData.getProgressTrackers().remove(String.valueOf(currentPosition));
            }

            // The existing command is re-executed; a 500 ms one is created only when none exists,
            // so after a seek the 50 ms command keeps polling.
            if (progressCommand == null) {
                progressCommand = new DelayedCommand(500, this);
                progressCommand.setTag(1);
            }
            progressCommand.execute();

            // The countdown runs once per poll, at the poll's rate.
            if (countdownCommand == null) {
                countdownCommand = new DelayedCommand(0, this);
                countdownCommand.setTag(2);
            }

            countdownCommand.execute();
        }

        // Tag 2 updates the skip button. A skipSeconds of 0 or less disables the countdown.
        if (completedCommand.getTag() == 2 && (skipSeconds > 0)) {
            int currentPosition = videoView.getCurrentPosition() / 1000;
            // Example with skipSeconds 3: at 1 s the button shows 2, at 2 s it shows 1, and at 3 s
            // it shows 0 and becomes clickable.
            int remainSeconds = skipSeconds - currentPosition;

            if (remainSeconds > 0) {
                skipButton.setImageBitmap(ButtonImages.getSkipImage(remainSeconds));
            } else if (remainSeconds == 0) {
                skipButton.setImageBitmap(ButtonImages.getSkipImage(0));
                // Skip works only once: it stops playback, sends SKIP and reports onSkipped.
                skipButton.setOnClickListener(v -> {
                    if (!skipped) {
                        skipped = true;
                        releasePlayer();
                        sendTrackers(VideoAdAsset.VideoEvent.SKIP.toString(), "");
                        notifyAdEvent("onSkipped", 0, null);
                    }
                });
                // Cleared after the button is enabled; the next poll creates a fresh countdown
                // command.
                countdownCommand.cancel();
                countdownCommand = null;
            }
        }
    }

    public final void addVideoView() {
        if (videoView == null) {
            // The generated id lets the overlay views align to the video by layout rule.
            videoView = new VideoView(context);
            videoView.setId(View.generateViewId());

            videoView.setZOrderMediaOverlay(true);
            videoView.setKeepScreenOn(true);

            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
            videoView.setOnErrorListener(this);
            videoView.setOnInfoListener(this);

            // Full width, with height following the video, centred in this layout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(videoView, lp);
        }
    }

    public final void loadVideo() {
        // Uses only the first media file URL. Preparation then runs asynchronously and ends in
        // onPrepared or onError.
        videoView.setVideoPath((String) vastData.getMediaFiles().get(0));
        videoView.requestFocus();
    }

    public final void addMuteButton() {
        if (muteButton == null) {
            muteButton = new ImageView(context);

            // Each tap toggles the state; mute and unmute send their own trackers.
            muteButton.setOnClickListener(v -> {
                if (muted)
                    unmute();
                else
                    mute();
            });

            muteButton.setImageBitmap(muted ? ButtonImages.getMutedImage() : ButtonImages.getUnmutedImage());

            // A 34 dp square at the video's bottom-left, with 10 dp of padding on its left and
            // bottom edges.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DisplayUtil2.dpToPx(getContext(), 34.f)
                    , DisplayUtil2.dpToPx(getContext(), 34.f));
            lp.addRule(RelativeLayout.ALIGN_LEFT, videoView.getId());
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, videoView.getId());

            int margin = DisplayUtil2.dpToPx(context, 10);
            muteButton.setPadding(margin, 0, 0, margin);
            muteButton.setAdjustViewBounds(true);

            muteButton.setLayoutParams(lp);
            muteButton.setVisibility(View.VISIBLE);

            addView(muteButton, lp);
        }
    }


    public final void addClickOverlay() {
        if (clickOverlay == null) {
            clickOverlay = new ImageView(context);
            clickOverlay.setId(View.generateViewId());

            clickOverlay.setOnClickListener(v -> {
                // The first click-through URL opens on every tap, and a null URL throws before
                // anything opens. The click event and click trackers go out only on the first tap.
                String clickUrl = (String) vastData.getClickThroughUrls().get(0);
                Objects.requireNonNull(clickUrl);
                ClickHandler.openUrl(context, clickUrl);

                if (!clicked) {
                    clicked = true;
                    notifyAdEvent("onClickedAd", 0, null);
                }

                if (!clickTrackingSent) {
                    clickTrackingSent = true;
                    sendTrackers("clickTracking", "");
                }
            });

            clickOverlay.setImageBitmap(ButtonImages.getClickImage());

            clickOverlay.setAdjustViewBounds(true);
            clickOverlay.setScaleType(ImageView.ScaleType.FIT_XY);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Bottom-right corner of the video.
            lp.addRule(RelativeLayout.ALIGN_RIGHT, videoView.getId());
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, videoView.getId());
            clickOverlay.setLayoutParams(lp);

            clickOverlay.setVisibility(View.VISIBLE);
            addView(clickOverlay, lp);
        }
    }

    // Maps a 0-100 volume onto a logarithmic player volume.
    private void setVolume(int volume) {
        // Does nothing without a player, that is before preparation or after release.
        if (mediaPlayer == null) return;

        // Example values: volume 100 gives diff 0 and full volume 1.0. Volume 0 gives 1 - ln 100 /
        // ln 100 = 0. Volume 50 gives 1 - ln 50 / ln 100, about 0.15.
        int diff = 100 - volume;
        float vol = (float) (1 - (diff > 0 ? Math.log(diff) : 0) / Math.log(100));

        mediaPlayer.setVolume(vol, vol);
    }

    public final void setBlackBackground() {
        setBackgroundColor(Color.parseColor("#000000"));
    }

    public final void unmute() {
        // The icon, volume and flag change together, and the tracker goes out on every call, even
        // when already unmuted. muteButton must already exist.
        muteButton.setImageBitmap(ButtonImages.getUnmutedImage());
        setVolume(100);
        muted = false;
        sendTrackers(VideoAdAsset.VideoEvent.UN_MUTE.toString(), "");
    }

    public final void mute() {
        muteButton.setImageBitmap(ButtonImages.getMutedImage());
        setVolume(0);
        muted = true;
        sendTrackers(VideoAdAsset.VideoEvent.MUTE.toString(), "");
    }

    public final void addSkipButton() {
        // Recomputed on every call, even when the button already exists. CollectTime turns the
        // VAST skip offset string into seconds.
        skipSeconds = 3;
        if (!TextUtils.isEmpty(vastData.getSkipOffset())) {
            skipSeconds = CollectTime.toSeconds(vastData.getSkipOffset());
        }

        if (skipButton == null) {
            skipButton = new ImageView(context);

            skipButton.setAdjustViewBounds(true);
            skipButton.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, videoView.getId());
            // START_OF the overlay needs clickOverlay to exist already, which loadAd's order
            // ensures.
            lp.addRule(RelativeLayout.START_OF, clickOverlay.getId());

            skipButton.setLayoutParams(lp);
            skipButton.setVisibility(View.VISIBLE);
            addView(skipButton, lp);
        }
    }

    /**
     * Stops the poll and countdown, stops playback and hides the buttons. References are cleared
     * but the views stay in this layout. loaded stays true, so the ad is not rebuilt on reattach.
     */
    private void releasePlayer() {
        if (progressCommand != null) {
            progressCommand.cancel();
            progressCommand = null;
        }

        if (countdownCommand != null) {
            countdownCommand.cancel();
            countdownCommand = null;
        }

        if (videoView != null) {
            videoView.stopPlayback();
        }

        if (skipButton != null) {
            skipButton.setVisibility(View.GONE);
        }

        if (muteButton != null) {
            muteButton.setVisibility(View.GONE);
        }

        videoView = null;
        mediaPlayer = null;
        clickOverlay = null;
        muteButton = null;

    }

    /**
     * Passes this view, methodName, errorCode boxed to Integer, and msg to the listener's
     * responseAXEvent. A missing method, or any exception it throws, is printed and ignored, so
     * the caller carries on.
     */
    public final void notifyAdEvent(String methodName, int errorCode, Object msg) {
        if (listener == null) return;
        try {
            Class<?> clazz = listener.getClass();
            java.lang.reflect.Method method = clazz.getMethod("responseAXEvent", Object.class, String.class, Integer.class, Object.class);
            method.invoke(listener, this, methodName, errorCode, msg);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public int getVideoWidth() {
        // Stays zero until onPrepared reads the video size. Until then the background drawable's
        // intrinsic width is returned, which a plain colour background reports as -1.
        if (videoWidth == 0) {
            Drawable drawable = getBackground();
            if (drawable != null) {
                return drawable.getIntrinsicWidth();
            }
        }
        return videoWidth;
    }

    public int getVideoHeight() {
        // Same fallback as getVideoWidth, for height.
        if (videoHeight == 0) {
            Drawable drawable = getBackground();
            if (drawable != null) {
                return drawable.getIntrinsicHeight();
            }
        }
        return videoHeight;
    }
}
