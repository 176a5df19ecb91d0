/*
 * Loads one video ad, either from a direct media URL or from VAST XML, and exposes it as a
 * RelativeLayout that holds a TextureView. The load path runs request, VAST parse, layout build
 * and media download on a single background thread, then MediaPlayer preparation and finally the
 * loaded callback. The TextureView surface and the prepared player can arrive in either order, so
 * both paths attach the surface and playVideo waits until both exist. Listener callbacks are
 * posted through MainThreadHandler, and destroy releases the player, surface and executor and
 * deletes the cached file.
 */
package com.lorrera.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorrera.VastParser.adsplay.VastClient;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.manager.Utils;
import com.lorrera.sdk.R;
import com.lorrera.sdk.api.MWRequestJsonAd;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.loader.MMAdData;
import com.lorrera.sdk.models.mobvideo.MixerVideoListResponseModel;
import com.lorrera.sdk.utils.MainThreadHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoAdapter extends AdapterObject {

    private static final String NO_AD = "NO AD";
    private static final String ERROR_PREFIX = "ERROR : ";
    private static final String NO_FILL = "NO FILL";
    private final Context mContext;
    public boolean isPointBanner;
    private RelativeLayout mMainLayout;
    private TextureView textureView;
    private String mediaUrl = null;
    private String pUrl = "";
    private VastClient vastClient;
    private MediaPlayer mediaPlayer;
    private boolean isSurfaceTextureAvailable = false;
    private String mBannerType;
    private boolean isRewardAdLoaded;
    private MediationAdListener mediationAdListener;
    private final String exlItlMemo;
    private OnVideoListener videoListener;
    private boolean isLoop = false;
    private boolean isMute = false;
    private boolean pauseByLifeCycle = false;
    private final String siteNo, isParallel, adBname;
    private static final int DOWNLOAD_BUFFER_SIZE = 8192;
    private static final String CACHED_VIDEO_FILE = "mobwithsdk_cached_video.mp4";
    private static final long THUMBNAIL_FRAME_US = 500_000L;
    private static final long PLAY_RETRY_INTERVAL_MS = 100L;
    private static final long PROGRESS_INTERVAL_MS = 100L;
    /**
     * The random UUID prefix gives each adapter instance its own cache file, so two adapters never
     * write to the same file.
     */
    private final String cachedVideoName = UUID.randomUUID() + "_" + CACHED_VIDEO_FILE;
    private File cachedVideoFile = null;
    private Surface videoSurface = null;
    private Bitmap thumbnailBitmap = null;
    /**
     * With a single thread, a thumbnail task queued after a download runs only once the download
     * has finished, so it sees the complete file.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * The boolean isParallel goes to the superclass, while the String parallel is stored in this
     * class's own isParallel field and sent with the ad request.
     */
    public VideoAdapter(Context context, String name, String id, String exlItlMemo, String test, MMAdData adData, boolean isParallel, String siteNo, String parallel, String adBname) {
        super(name, id, test, adData, isParallel);
        mContext = context;
        mAdType = 400;
        this.exlItlMemo = exlItlMemo;
        this.siteNo = siteNo;
        this.isParallel = parallel;
        this.adBname = adBname;
    }

    public interface OnVideoListener {
        void onReady(boolean isReady);
    }

    public interface OnVideoClickListener {
        void onClick();
    }

    /**
     * media url 로 VideoAd 초기화
     *
     * @param mediaUrl Media File URL
     * @param pUrl     click url
     * @param listener Listener
     */
    public void initVideoAd(final String mediaUrl, String pUrl, OnVideoListener listener) {
        // A fresh VastClient is created although no XML is parsed here, so later tracking and
        // click calls still find a non-null client. A null or empty mediaUrl reports NO_AD without
        // building the layout.
        videoListener = listener;
        vastClient = new VastClient();
        this.pUrl = pUrl;
        this.mediaUrl = mediaUrl;

        if (isMediaPlayable(this.mediaUrl)) {
            setLayout();
            prepareVideo();
        } else {
            sendOnAdFailedToLoad(NO_AD);
        }
    }

    public void initVastVideo(String vastXml, OnVideoListener listener) {
        LogPrint.d("initVastVideo : " + vastXml);
        videoListener = listener;
        // Passing true means a VAST parse error is reported as "NO FILL : message"; load passes
        // false, which gives "ERROR : message".
        loadFromVastXml(vastXml, true);
    }

    private boolean isMediaPlayable(String mediaUrl) {
        return mediaUrl != null && !mediaUrl.isEmpty();
    }

    /**
     * Each call replaces mMainLayout and textureView, so the surface flag is cleared until the new
     * view reports its own texture.
     */
    private void setLayout() {
        mMainLayout = new RelativeLayout(mContext);
        mMainLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMainLayout.setGravity(Gravity.CENTER);

        View.inflate(mContext, R.layout.lorrera_mixer_video_layout, mMainLayout);

        isSurfaceTextureAvailable = false;
        textureView = mMainLayout.findViewById(R.id.textureView);
        // If the texture appears before the player exists, attachSurface returns without doing
        // anything, and onMediaPrepared attaches the surface later.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                isSurfaceTextureAvailable = true;
                attachSurface(surfaceTexture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                LogPrint.d("onSurfaceTextureSizeChanged : " + width + " / " + height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                isSurfaceTextureAvailable = false;
                LogPrint.d("onSurfaceTextureDestroyed");
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    private void loadFromVastXml(String vastXml, boolean isParallel) {
        vastClient = new VastClient();
        vastClient.parseXml(vastXml, new VastClient.VASTLoadListener() {
            @Override
            public void onVASTLoaded() {
                // The layout is built only after a successful parse, and it is built even when the
                // media URL then turns out to be unusable.
                setLayout();
                mediaUrl = vastClient.getMediaFileUrl();
                LogPrint.d("mediaUrl : " + mediaUrl);
                if (isMediaPlayable(mediaUrl)) {
                    prepareVideo();
                } else {
                    sendOnAdFailedToLoad(NO_AD);
                }
            }

            @Override
            public void onError(Exception e) {
                String logPrefix;
                // This parameter shadows the String field of the same name; only the error message
                // prefix depends on it.
                if (isParallel) {
                    logPrefix = NO_FILL;
                } else {
                    logPrefix = "ERROR";
                }
                sendOnAdFailedToLoad(logPrefix + " : " + e.getLocalizedMessage());
            }
        });
    }

    private void prepareVideo() {
        LogPrint.d("prepareVideo");
        // The URL is captured before the task is queued, so a later change to mediaUrl does not
        // change the running download.
        final String sourceUrl = mediaUrl;
        // The file name is fixed per adapter, so each prepare overwrites this adapter's cache file.
        cachedVideoFile = new File(mContext.getCacheDir(), cachedVideoName);
        backgroundExecutor.execute(() -> {
            boolean success = downloadTo(sourceUrl, cachedVideoFile);
            if (!success) {
                // On a failed download no player is created; the failure is the only outcome.
                sendOnAdFailedToLoad("ERROR : video download failed");
                return;
            }
            // The player is built through MainThreadHandler, outside the download thread.
            MainThreadHandler.post(this::initMediaPlayer);
        });
    }

    // Copies the remote video into the given file; false on any I/O error.
    private boolean downloadTo(String urlString, File destFile) {
        // Try-with-resources closes both streams on success and on failure; a failed copy can
        // leave a partial file, which destroy deletes.
        try (InputStream in = new URL(urlString).openStream();
             FileOutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[DOWNLOAD_BUFFER_SIZE];
            int bytes;
            // read returns -1 at end of stream, and only the bytes actually read are written, so a
            // short final chunk is copied exactly.
            while ((bytes = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytes);
            }
            return true;
        } catch (IOException e) {
            LogPrint.d("video download error : " + e.getLocalizedMessage());
            return false;
        }
    }

    private void initMediaPlayer() {
        try {
            LogPrint.d("initMediaPlayer");
            // Releasing the old player first means only one player is held at a time when
            // preparation repeats.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(cachedVideoFile.getPath());
            mediaPlayer.setOnPreparedListener(this::onMediaPrepared);
            mediaPlayer.setOnErrorListener(this::onMediaError);
            // Android does not call the completion listener while looping is on, so completeAd
            // fires only for non-looping playback.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                LogPrint.d("MediaPlayer Completion");
                if (vastClient != null) {
                    vastClient.completeAd();
                }
            });
            // prepareAsync returns at once; the result arrives later in onMediaPrepared or
            // onMediaError.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LogPrint.d("IOException : " + e.getLocalizedMessage());
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            sendOnAdFailedToLoad(ERROR_PREFIX + e.getLocalizedMessage());
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener. reset releases the player and surface, and after that the failure is reported.
     */
    private boolean onMediaError(MediaPlayer mp, int what, int extra) {
        LogPrint.d("MediaPlayer Error : " + what + " / " + extra);
        if (vastClient != null) {
            vastClient.sendError();
        }
        stopVideo();
        reset();
        sendOnAdFailedToLoad("Error in play video");
        return true;
    }

    private void onMediaPrepared(MediaPlayer mp) {
        try {
            LogPrint.d("onMediaPrepared");

            // If the texture already exists, it is attached here, because its own callback may
            // have fired while mediaPlayer was still null.
            SurfaceTexture st = null;
            if (textureView != null) {
                st = textureView.getSurfaceTexture();
            }

            if (st != null) {
                LogPrint.d("onSurfaceTextureAvailable");
                isSurfaceTextureAvailable = true;
                attachSurface(st);
            }

            // The loaded callback does not wait for the thumbnail, so getThubnailBitmap can still
            // return null right after onReady.
            getThumbnail(bitmap -> {
                if (bitmap != null) {
                    thumbnailBitmap = bitmap;
                }
            });

            sendOnLoadAd();
        } catch (Exception e) {
            sendOnAdFailedToLoad(e.getMessage());
        }
    }

    private void sendOnLoadAd() {
        MainThreadHandler.post(() -> {
            // The flag is set inside the posted task, so isLoaded turns true at the moment the
            // callbacks fire.
            isRewardAdLoaded = true;
            if (videoListener != null) {
                videoListener.onReady(true);
            }
            if (mediationAdListener != null) {
                mediationAdListener.onAdLoaded();
            }
        });
    }

    // Scales and centres the texture so the video keeps its aspect ratio inside the view.
    private void adjustAspectFitRatio(int videoWidth, int videoHeight) {
        // A zero videoWidth would divide by zero in the ratio below.
        if (textureView == null || videoWidth == 0) {
            return;
        }

        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();

        // Example: a 1920x1080 video gives a ratio of 0.5625; in a 1080x1920 view, 1080*0.5625 =
        // 607 < 1920, so the size is 1080x607 with yoff (1920-607)/2 = 656.
        double aspectRatio = (double) videoHeight / videoWidth;

        int newWidth;
        int newHeight;
        if (viewHeight > (int) (viewWidth * aspectRatio)) {
            newWidth = viewWidth;
            newHeight = (int) (viewWidth * aspectRatio);
        } else {
            newWidth = (int) (viewHeight / aspectRatio);
            newHeight = viewHeight;
        }
        int xoff = (viewWidth - newWidth) / 2;
        int yoff = (viewHeight - newHeight) / 2;

        Matrix txform = new Matrix();
        textureView.getTransform(txform);
        // setScale overwrites the matrix read above, so repeated calls never stack scales; the
        // result is scale, then translate.
        txform.setScale((float) newWidth / viewWidth, (float) newHeight / viewHeight);
        txform.postTranslate(xoff, yoff);

        textureView.setTransform(txform);
    }

    private void attachSurface(SurfaceTexture st) {
        if (mediaPlayer == null || st == null) {
            return;
        }
        // The new Surface is set on the player before the old one is released, so the player never
        // holds a released surface.
        Surface previous = videoSurface;
        videoSurface = new Surface(st);
        mediaPlayer.setSurface(videoSurface);
        if (previous != null) {
            previous.release();
        }
    }

    public void playVideo() {
        // Re-posts itself every 100 ms until both the surface and the player exist; the early
        // return sends no impression.
        if (!isSurfaceTextureAvailable || mediaPlayer == null) {
            MainThreadHandler.postDelayed(this::playVideo, PLAY_RETRY_INTERVAL_MS);
            return;
        }

        if (vastClient != null) {
            vastClient.sendImpression();
        }

        // Uses the view's current size, so the fit is computed once for each playVideo call.
        adjustAspectFitRatio(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        pauseByLifeCycle = false;
        mediaPlayer.setLooping(isLoop);
        if (isLoop) {
            mMainLayout.findViewById(R.id.root).setBackgroundColor(Color.BLACK);
        }

        // Muting applies only when the flag is true; unmuting needs setVolume(true).
        if (isMute) {
            mediaPlayer.setVolume(0, 0);
        }
        mediaPlayer.start();
        startProgressUpdates();
    }

    /**
     * A paused player is left unstopped, because isPlaying is false then.
     */
    public void stopVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public void pauseVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // The flag is set only when a playing player was actually paused, so resumeVideo never
            // starts a video that was not playing.
            pauseByLifeCycle = true;
        }
    }

    public void resumeVideo() {
        if (pauseByLifeCycle && mediaPlayer != null) {
            mediaPlayer.start();
            pauseByLifeCycle = false;
            // The progress loop ended when playback paused, so it must be started again here.
            startProgressUpdates();
        }
    }

    public void setMuteMode(boolean isMute) {
        // Stored only; it takes effect at the next playVideo.
        this.isMute = isMute;
    }

    /**
     * Takes effect at once: true sets full volume (1), false sets silence (0); it does nothing
     * when no player exists.
     */
    public void setVolume(boolean isVolume) {
        if (mediaPlayer == null) {
            return;
        }
        float volume = isVolume ? 1 : 0;
        mediaPlayer.setVolume(volume, volume);
    }

    public int getMediaDuration() {
        // MediaPlayer reports the duration in milliseconds; 0 means there is no player.
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public Bitmap getThubnailBitmap() {
        return thumbnailBitmap;
    }

    public interface ThumbnailCallback {
        void onThumbnailReady(Bitmap bitmap);
    }

    /**
     * Reads the cached file when it exists, otherwise the remote URL, and takes the frame closest
     * to 0.5 s. The callback receives null when extraction fails.
     */
    public void getThumbnail(ThumbnailCallback callback) {
        backgroundExecutor.execute(() -> {
            Bitmap videoBitmap = null;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                if (cachedVideoFile != null && cachedVideoFile.exists()) {
                    mediaMetadataRetriever.setDataSource(cachedVideoFile.getPath());
                } else {
                    mediaMetadataRetriever.setDataSource(mediaUrl, new HashMap<>());
                }
                videoBitmap = mediaMetadataRetriever.getFrameAtTime(THUMBNAIL_FRAME_US, MediaMetadataRetriever.OPTION_CLOSEST);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // release is declared to throw IOException, so it needs its own catch inside
                    // finally.
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Bitmap result = videoBitmap;
            MainThreadHandler.post(() -> callback.onThumbnailReady(result));
        });
    }

    private void startProgressUpdates() {
        Runnable sendProgress = new Runnable() {
            @Override
            public void run() {
                // The loop ends once playback pauses or stops; playVideo and resumeVideo restart
                // it.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    return;
                }
                if (vastClient != null) {
                    // Integer division reports whole seconds: a position of 2750 ms sends 2.
                    vastClient.updateProgress(mediaPlayer.getCurrentPosition() / 1000);
                }
                MainThreadHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        };
        MainThreadHandler.post(sendProgress);
    }

    public void setOnVideoListener(OnVideoListener listener) {
        videoListener = listener;
    }

    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void performAdClick() {
        if (vastClient == null) {
            return;
        }

        // With no pUrl, the VAST click-through is opened and click tracking is sent; a pUrl is
        // opened without VAST click tracking.
        if (pUrl.isEmpty()) {
            Utils.getBrowserPackageName(mContext, vastClient.getClickThrough(), false);
            vastClient.clickedVideo();
        } else {
            Utils.getBrowserPackageName(mContext, pUrl, false);
        }
    }

    /**
     * Uses the VAST dimensions when both are non-zero, otherwise the player's size, otherwise
     * VERTICAL. Example: 1280x720 gives HORIZONTAL, and a square video gives VERTICAL. Any
     * exception also gives VERTICAL.
     */
    public String getBannerType() {
        try {
            int videoWidth = 0;
            int videoHeight = 0;
            if (vastClient != null && vastClient.getWidth().intValue() != 0 && vastClient.getHeight().intValue() != 0) {
                videoWidth = vastClient.getWidth().intValue();
                videoHeight = vastClient.getHeight().intValue();
            } else if (mediaPlayer != null) {
                videoWidth = mediaPlayer.getVideoWidth();
                videoHeight = mediaPlayer.getVideoHeight();
            } else {
                return "VERTICAL";
            }
            if(videoHeight < videoWidth) {
                return "HORIZONTAL";
            } else {
                return "VERTICAL";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "VERTICAL";
        }
    }

    public boolean isPaused() {
        return pauseByLifeCycle;
    }

    @Override
    public void close() {
        // Sends only the close tracking; the player keeps its resources until reset or destroy.
        if (vastClient != null) {
            vastClient.closeAd();
        }
    }

    @Override
    public void destroy() {
        // reset runs before shutdownNow interrupts any download or thumbnail task; then the cache
        // file is deleted.
        reset();
        backgroundExecutor.shutdownNow();
        if (cachedVideoFile != null) {
            cachedVideoFile.delete();
        }
        super.destroy();
    }

    public void reset() {
        if (mediaPlayer != null) {
            // stop, reset and release run in that order, and nulling the field makes the other
            // methods treat the player as gone.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        if (vastClient != null) {
            // Tracking state is reset together with the player, so the error and destroy paths
            // both clear it.
            vastClient.resetTracking();
        }
    }

    @Override
    public void load(String mBannerType) {
        // Clears the loaded flag before the request. isPointBanner is only ever set to true here,
        // never back to false.
        this.mBannerType = mBannerType;
        isRewardAdLoaded = false;
        if ("REWARD_VIDEO".equals(mBannerType)) {
            isPointBanner = true;
        }

        MWRequestJsonAd.request(mContext, this.getName(), this.siteNo, this.getUnitId(), this.exlItlMemo, this.isParallel, this.adBname, new LorreRaApiResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // The response object is cast to MixerVideoListResponseModel.
                onMixerVideoListLoaded((MixerVideoListResponseModel) object);
            }

            public void onMixerVideoListLoaded(MixerVideoListResponseModel list) {
                // A null list or an empty first VAST XML reports NO_AD; otherwise the XML goes
                // through the non-parallel path, which uses the "ERROR" prefix.
                if (list == null || list.getFirstVastXML().isEmpty()) {
                    sendOnAdFailedToLoad(NO_AD);
                    return;
                }
                loadFromVastXml(list.getFirstVastXML(), false);
            }

            @Override
            public void onFailure(Exception e) {
                LogPrint.d("api error : " + e.getLocalizedMessage());
                // The API error text is only logged; the listener receives NO_FILL.
                sendOnAdFailedToLoad(NO_FILL);
            }
        });
    }

    private void sendOnAdFailedToLoad(String msg) {
        // Failures are posted like the success callback; without a listener they are dropped, and
        // isRewardAdLoaded is not changed.
        MainThreadHandler.post(() -> {
            if (mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad(msg);
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return isRewardAdLoaded;
    }

    @Override
    public boolean show() {
        // Nothing is shown here; the host displays the view from getAdView.
        return false;
    }

    @Override
    public Object getAdView() {
        // Null until setLayout runs, which happens in initVideoAd or after a successful VAST
        // parse.
        return mMainLayout;
    }

    @Override
    public void setAdListener(MediationAdListener listener) {
        mediationAdListener = listener;
    }
}
