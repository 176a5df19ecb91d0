/*
 * Plays a VAST video ad inside a FrameLayout and reports playback to tracking URLs and to a
 * listener. Loading starts in doLoadSucess, which takes the parser from the request and calls
 * downloadMediaFile; a cache hit, or the downloader callback, then leads to markLoadReady.
 * createUiView builds the child views, and restartPlayback or replay set the source. The views are
 * attached by checkUiLayers when the in-view checker reports the ad as visible. Once the VideoView
 * is prepared, runPreparedVideoPlayer starts a background thread that polls the position every 250
 * ms, sends start, progress and quartile events, and queues the end card 3 seconds before the end.
 * State is shared through public fields: statusPlay keeps the polling loop alive, statusPlayInView
 * gates startVideo, and the *Sent flags keep each fixed event to a single send.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.List;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNUtil;
import jp.co.privonia.gnadsdk.internal.cache.GNSCacheService;
import jp.co.privonia.gnadsdk.internal.inview.GNSInViewCheck;
import jp.co.privonia.gnadsdk.internal.inview.GNSInViewCheckListener;

/**
 * ビデオプレイヤーView
 *
 */
public class GNSVastVideoPlayerView extends FrameLayout {

    /**
     * 再生ステータス
     */
    public enum StatusPlay {
        /**
         * BEFOREPLAY and FINISHED make restartPlayback rebuild the views and stop
         * InViewChangeListener from resuming playback; only PLAYING keeps the polling thread
         * looping.
         */
        BEFOREPLAY,     //再生前
        PLAYING,        //再生中
        SUSPENDED,      //一時停止中
        FINISHED        //再生終了した
    }

    /**
     * Only PLAY lets startVideo start the VideoView; InViewChangeListener switches between the two
     * values as the view scrolls in and out of sight.
     */
    public enum StatusPlayInView {
        PLAY,           //表示中で再生可能
        PAUSE           //スクロールで停止中
    }

    public enum StatusPlayButton {
        PLAY,           //ボタン操作での再生中
        PAUSE           //ボタン操作での一時停止
    }

    public GNAdLogger logger;
    public Context context;
    public Activity activity;
    public WebView endCardWebView;
    public ImageView endCardImageView;
    public VideoView videoView;
    public MediaPlayer mediaPlayer;
    public GNSVastXmlParser vastXmlParser;
    public GNSVastRequest request;
    public Handler handler;
    public GNSVastVideoPlayerListener listener;
    public Thread playbackThread;
    /**
     * Set true by markLoadReady and reset to false by restartPlayback.
     */
    public boolean mediaReady;
    /**
     * Guards markLoadReady, so the listener is told only once that loading is complete.
     */
    public boolean loadComplete;
    /**
     * One-shot latch that makes the polling thread queue the end card once per pass; replay clears
     * it for the next pass.
     */
    public boolean nearEnd;
    /**
     * Read in the completion listener to choose between replaying and showing the end card.
     */
    public boolean autoLoop;
    public boolean muteButtonVisible;
    public boolean progressBarVisible;
    public boolean currentTimeLabelVisible;
    public boolean replayButtonVisible;
    public int mediaFileWidth;
    public int mediaFileHeight;
    public boolean muted;
    /**
     * Last position in ms written by the polling thread; it is read for the progress display, the
     * content playhead macro, and resuming in startVideo.
     */
    public int currentPositionMs;
    public int durationMs;
    /**
     * Kept as a double so that trackProgress divides in floating point, for example 7500 / 30000.0
     * * 100 = 25.0 rather than an integer 0.
     */
    public double mediaDurationMs;
    public StatusPlay statusPlay;
    public StatusPlayInView statusPlayInView;
    public StatusPlayButton statusPlayButton;
    public static final Boolean trueValue = Boolean.TRUE;
    public GNSInViewCheck inViewCheck;
    /**
     * Percentage handed to every new GNSInViewCheck; updateInOutViewRatio derives it from the XML
     * ratio, for example 0.5 gives 50.
     */
    public int inViewPercent;
    /**
     * Set by runPreparedVideoPlayer; until it is true, a tap opens no link and sends no click
     * tracking.
     */
    public boolean prepared;
    public ProgressBar loadingBar;
    public ProgressBar bottomProgressBar;
    public ImageButton muteButton;
    public ImageButton replayButton;
    public Button playButton;
    public Button pauseButton;
    public Button closeButton;
    public TextView durationText;
    public TextView currentTimeText;
    public LinearLayout playtimeLayout;
    public boolean impressionSent;
    public boolean startSent;
    public boolean firstQuartileSent;
    public boolean midpointSent;
    public boolean thirdQuartileSent;
    public boolean completeSent;
    public boolean creativeViewSent;
    /**
     * Raw lists of GNSVastXmlParser.Tracking, reloaded from the parser each time
     * startTrackingThread creates a thread; each entry records on itself that it has been sent.
     */
    public List progressMsecTrackings;
    public List progressPercentTrackings;
    public GNSImageRequestTaskListener imageRequestListener;
    public GNSMediaDownloaderListener mediaDownloaderListener;
    public GNSTrackingRequestListener trackingListener;
    public GNSInViewCheckListener inViewListener;
    /**
     * Posted by replay and reposted on failure by itself, with a 100 ms delay each time.
     */
    public Runnable prepareRetryRunnable;
    /**
     * Failures counted by PreparedRetryRunnable; it is reset to 0 on success and retries stop once
     * it passes 30.
     */
    public int prepareErrorCount;

    /**
     * コンストラクタ
     */
    protected GNSVastVideoPlayerView() {
        super(null);
    }

    /**
     * 表示
     */
    public final void createUiView(){

        logger.debug("GNSVastVideoPlayerView", "createUiView call");
        this.setBackgroundColor(Color.BLACK);
        // Each call replaces the view instances held in the fields. The new views are attached
        // later by checkUiLayers, whose order, not this one, sets how they stack.
        createVideoView();
        createProgressBar();
        createLoadingBar();
        createPlayButton();
        createPauseButton();
        createMuteButton();
        createReplayButton();
        createCloseButton();
        createPlaytimeLabel();
        // createBgImageView and createBgWebView both read vastXmlParser, so doLoadSucess must have
        // set it before createUiView runs.
        createBgImageView();
        createBgWebView();

        // The dummy text view is the only child attached here; the rest wait for checkUiLayers.
        addDummyTextView();
    }

    /**
     * ビデオビューを作成する
     */
    public final void createVideoView() {
        videoView = new VideoView(context);

        // On API 26 and above, AUDIOFOCUS_NONE stops VideoView from requesting audio focus when it
        // starts, so audio from other apps keeps playing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }

        videoView.setVisibility(View.VISIBLE);
        // The listeners are bound to the VideoView just created; the touch listener goes on this
        // layout and replaces any earlier one.
        setVideoViewListeners();
    }

    /**
     * ビデオビューをレイアウトに追加する
     */
    public final void addVideoView() {
        try {
            // Fills the layout and is centred, so the player letterboxes inside the view's bounds.
            LayoutParams vParams = new LayoutParams( LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            vParams.gravity = Gravity.CENTER;

            this.addView(videoView, vParams);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiVideoView " + e.getMessage());
        }
    }

    /**
     * ビデオビューのリスナーを設定する
     */
    public final void setVideoViewListeners() {

        logger.debug("GNSVastVideoPlayerView", "videoViewSetVastXml");

        //Viewタッチを監視する
        this.setOnTouchListener(
            new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_UP){
                        logger.debug("GNSVastVideoPlayerView", "onTouch: ACTION_UP");
                    }

                    // getActionMasked strips the pointer index, so the cases match for multi-touch
                    // events too.
                    switch (event.getActionMasked()){

                        case MotionEvent.ACTION_DOWN:
                            logger.debug("GNSVastVideoPlayerView", "onTouch: ACTION_DOWN");
                            break;

                        case MotionEvent.ACTION_UP:
                            logger.debug("GNSVastVideoPlayerView", "onTouch: ACTION_UP");
                            logger.debug("GNSVastVideoPlayerView", "onTouch: Link URL");
                            // A tap before preparation falls through to return true, so it opens
                            // nothing and sends no ClickTracking.
                            if (GNSVastVideoPlayerView.this.prepared) {

                                //リンクURL
                                String clickThroughUrl = vastXmlParser.getClickThroughUrl();

                                // macro check
                                if (GNSVastMacro.hasTimestamp(clickThroughUrl)) {
                                    // The macros are expanded in the same order as in
                                    // sendTrackingRequest: timestamp first, then the playhead,
                                    // which is taken from the last position the polling thread
                                    // recorded.
                                    clickThroughUrl = GNSVastMacro.replaceTimestamp(clickThroughUrl);
                                }
                                if (GNSVastMacro.hasContentPlayhead(clickThroughUrl)) {
                                    clickThroughUrl = GNSVastMacro.replaceContentPlayhead(clickThroughUrl, currentPositionMs);
                                }
                                if (GNSVastMacro.hasInviewRatio(clickThroughUrl)) {
                                    if (null != inViewCheck) {
                                        clickThroughUrl = GNSVastMacro.replaceInviewRatio(clickThroughUrl, inViewCheck.getCurrentInViewRatio());
                                    } else {
                                        logger.warn("GNSVastVideoPlayerView", "onTouch inViewCheck IS NULL");

                                        // With no checker running, a temporary GNSInViewCheck
                                        // measures the visible ratio once and is stopped straight
                                        // away.
                                        GNSInViewCheck tmpInViewCheck = new GNSInViewCheck(context, GNSVastVideoPlayerView.this,
                                                GNSVastVideoPlayerView.this.logger, inViewPercent, 1, trueValue);
                                        clickThroughUrl = GNSVastMacro.replaceInviewRatio(clickThroughUrl, tmpInViewCheck.calculateInViewRatio());
                                        tmpInViewCheck.stop();
                                    }
                                }

                                Uri uri = Uri.parse(clickThroughUrl);

                                logger.debug("GNSVastVideoPlayerView", "vast clickThroughUrl=" + clickThroughUrl);

                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // Without setActivity the URL is not opened, but the click
                                // tracking below is still sent.
                                if (null != activity) {
                                    activity.startActivity(intent);
                                } else {
                                    // No Activity
                                    logger.notice("GNSVastVideoPlayerView", "There is no activity. Please set activity");
                                }

                                // タップイベント送信
                                List<String> clickTrackings = vastXmlParser.getClickTrackingUrls();
                                logger.debug("GNSVastVideoPlayerView", "tracking-event " + clickTrackings.size() + " ClickTracking requests");
                                if (clickTrackings.size() > 0) {
                                    // toArray produces a new array, and sendTrackingRequest
                                    // rewrites it in place, so the parser's list keeps its
                                    // unexpanded macros.
                                    sendTrackingRequest("ClickTracking", clickTrackings.toArray(new String[clickTrackings.size()]));
                                }
                                // A handled click returns false; every other path returns true and
                                // consumes the event. Returning true on ACTION_DOWN is what makes
                                // Android deliver the later ACTION_UP to this listener.
                                return false;
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            logger.debug("GNSVastVideoPlayerView", "onTouch: ACTION_MOVE");
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            logger.debug("GNSVastVideoPlayerView", "onTouch: ACTION_CANCEL");
                            break;
                    }

                    return true;
                }
            }
        );

        videoView.setOnCompletionListener(
            //動画再生完了
            new MediaPlayer.OnCompletionListener(){

                @Override
                public void onCompletion(MediaPlayer mp) {

                    logger.debug("GNSVastVideoPlayerView", "onCompletion");

                    //ローディングアニメーションOFF
                    loadingBar.setVisibility(View.GONE);

                    //プレイ状態更新
                    setStatusPlay(StatusPlay.FINISHED);
                    // Snaps the position to the full duration, so the bar and label show the end
                    // even when the last 250 ms poll came earlier.
                    currentPositionMs = GNSVastVideoPlayerView.this.durationMs;
                    updateProgressDisplay();

                    // completeSent is never cleared in this class, so a looping ad sends complete
                    // once, on the first pass.
                    if (!completeSent) {
                        // complete tracking
                        completeSent = true;
                        List<String> completeTrackings = vastXmlParser.getTrackingUrls(EVENT_TYPE_COMPLETE);
                        logger.debug("GNSVastVideoPlayerView", "tracking-event " + completeTrackings.size() + " event_complete tracking requests.");
                        if (completeTrackings.size() > 0) {
                            sendTrackingRequest("complete", completeTrackings.toArray(new String[completeTrackings.size()]));
                        }
                    }

                    setTimeLabelText(formatTime(currentPositionMs / 1000));
                    // Stopping the checker means scrolling no longer pauses or resumes the
                    // finished video.
                    stopInViewCheck();

                    logger.debug("GNSVastVideoPlayerView", "autoLoop=" + autoLoop);

                    //自動リプレイ
                    if (autoLoop) {
                        // replay restarts playback from 0; the end card is never shown in loop
                        // mode.
                        replay();
                    }
                    else {
                        // An end card with a non-empty HTML resource URL wins; otherwise the still
                        // image, which was queued near the end of playback, is shown.
                        String endCardResourceUrl = vastXmlParser.getEndCardResourceUrl();
                        if (endCardResourceUrl != null && !endCardResourceUrl.isEmpty()) {
                            logger.debug("GNSVastVideoPlayerView", "BgWebView Visible.");
                            endCardWebView.setVisibility(View.VISIBLE);
                        } else {
                            logger.debug("GNSVastVideoPlayerView", "BgImageView Visible.");
                            endCardImageView.setVisibility(View.VISIBLE);
                        }

                        // Hiding the video lets the end card, stacked above it, show over a black
                        // background.
                        videoView.setVisibility(View.INVISIBLE);
                    }

                    //ステータス更新
                    updateMuteButton();
                    updateReplayButton();

                    //リスナーへ通知
                    if (listener != null){
                        // onFinish fires on every completion, including passes that loop.
                        listener.onFinish();
                        logger.info("GNSVastVideoPlayerView", "Video playback is completed.");
                    }
                }
            }
        );

        videoView.setOnPreparedListener(
            new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    logger.debug("GNSVastVideoPlayerView", "onPrepared");

                    // The MediaPlayer is kept for volume changes and for reading the duration in
                    // runPreparedVideoPlayer.
                    mediaPlayer = mp;

                    runPreparedVideoPlayer();
                }
            }
        );

        videoView.setOnErrorListener(
            new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    logger.error("GNSVastVideoPlayerView", "onError");
                    // Both branches return true, telling VideoView the error is handled so that
                    // its default error handling is skipped; only the server-died case also stops
                    // playback.
                    if (100 == what) {
                        // MEDIA_ERROR_SERVER_DIED
                        videoView.stopPlayback();
                        return true;
                    } else  {
                        return true;
                    }
                }
            }
        );
    }

    /**
     * ロード終了通知を行う
     */
    public final void markLoadReady(){
        // With no listener nothing happens and loadComplete stays false, so a later call can still
        // complete the load.
        if (this.listener!=null) {
            if (!this.loadComplete) {
                logger.info("GNSVastVideoPlayerView", "Video load setting is complete.");
                mediaReady = true;
                loadComplete = true;
                // Replaces the XML width and height with the values read from the cached file,
                // when it is cached.
                updateMediaFileSize();
                // The listener learns that loading is done through its onClose callback.
                this.listener.onClose();
            }
        }
    }

    /**
     * キャッシュ済みのメディアファイルから動画の幅と高さを更新する
     */
    public final void updateMediaFileSize() {
        try {
            logger.debug("GNSVastVideoPlayerView", "updMediaFileWidthHeight");
            String mediaFilePath = this.vastXmlParser.getMediaFileUrl();
            if (GNSCacheService.containsKeyDiskCache(mediaFilePath)) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(GNSCacheService.getFilePathDiskCache(mediaFilePath));
                    // extractMetadata returns null when the key is missing; Integer.valueOf then
                    // throws NumberFormatException, which the outer catch passes on unchanged once
                    // the finally block has released the retriever.
                    int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    // A value of 0 or less keeps the size parsed from the XML.
                    if (width > 0) {
                        mediaFileWidth = width;
                        logger.debug("GNSVastVideoPlayerView", "MediaFile upd width=" + width);
                    }
                    if (height > 0) {
                        mediaFileHeight = height;
                        logger.debug("GNSVastVideoPlayerView", "MediaFile upd height=" + height);
                    }
                } finally {
                    retriever.release();
                }
            }
        } catch (Throwable t) {
            // rethrow lets any Throwable, checked or not, leave this method without a throws
            // clause; the throw keyword only satisfies the compiler, because rethrow never
            // returns.
            throw rethrow(t);
        }
    }

    /**
     * キャッシュ状態によってメディアファイルを取得し、プレイヤーの設定を行う
     */
    public final void downloadMediaFile() {

        String mediaFilePath = this.vastXmlParser.getMediaFileUrl();

        logger.debug("GNSVastVideoPlayerView", "downloadMediaFile url="+mediaFilePath);

        // The downloader is configured even on a cache hit, but it is executed only on a miss.
        GNSMediaDownloader mediaDownloader = new GNSMediaDownloader(context);
        mediaDownloader.setUrl(mediaFilePath);

        //キャッシュ登録済みの場合、ダウンロードせずにすぐに準備完了とする
        if (GNSCacheService.containsKeyDiskCache(mediaFilePath)) {
            logger.debug("GNSVastVideoPlayerView", "MediaFile exists. no download required.");
            // A cache hit completes synchronously on the caller's thread. On a miss the result
            // arrives through mediaDownloaderListener as doDownloadSuccess, doNotPreload or
            // doDownloadFailed.
            this.markLoadReady();
        }
        else {
            mediaDownloader.setHandler(GNSVastVideoPlayerView.this.handler);
            mediaDownloader.setListener(this.mediaDownloaderListener);
            logger.debug("GNSVastVideoPlayerView", "MediaFile download execute.");
            mediaDownloader.execute();
        }

    }

    /**
     * VASTXMLからVideoViewに動画パスを設定する
     */
    public final void setVideoSource() {

        GNSMediaDownloader mediaDownloader = new GNSMediaDownloader(this.context);
        String mediaFilePath = this.vastXmlParser.getMediaFileUrl();

        logger.debug("GNSVastVideoPlayerView", "vast xml MediaFilePath = " + mediaFilePath);

        // A cached file is played from its local path; otherwise the VideoView streams straight
        // from the media URL.
        if (GNSCacheService.containsKeyDiskCache(mediaFilePath)) {
            String filePath = GNSCacheService.getFilePathDiskCache(mediaFilePath);
            logger.debug("GNSVastVideoPlayerView", "containsKeyDiskCache ok filePathDiskCache=" + filePath);

            File CacheFile = new File(filePath);
            // The file size is read only for the log line.
            long filecache_size = CacheFile.length();
            logger.debug("GNSVastVideoPlayerView", " filecache size=" + filecache_size+"bytes");

            this.videoView.setVideoPath(filePath);
        } else {
            // no disk cache
            logger.error("GNSVastVideoPlayerView", "MediaFile was not cached.");
            this.videoView.setVideoURI(Uri.parse(mediaFilePath));
        }
    }

    /**
     * プレイヤーを再起動する
     */
    public final void restartPlayback() {

        this.mediaReady = false;
    
        this.currentPositionMs = 0;
        // replay sets BEFOREPLAY before calling this method, so an uncached replay always takes
        // this branch and gets fresh views and a fresh source.
        if (statusPlay == StatusPlay.BEFOREPLAY ||  statusPlay ==StatusPlay.FINISHED) {
            createUiView();

            setVideoSource();
        }

        if (null != this.videoView) {
            // Seeks to 0, because currentPositionMs was reset above.
            this.videoView.seekTo(this.currentPositionMs);
        }

        if (null != this.loadingBar) {
            logger.debug("GNSVastVideoPlayerView", "show loadingbar VISIBLE");
            this.loadingBar.setVisibility(View.VISIBLE);
        }

        logger.debug("GNSVastVideoPlayerView", "show startGNSInViewCheck");
        // The new checker's visible callback attaches the views through checkUiLayers and resumes
        // playback.
        startInViewCheck();

    }

    /**
     * END CARDイメージを読み込む
     */
    public final void downloadEndCardImage() {

        logger.debug("GNSVastVideoPlayerView", "downloadEndCardStillImageFile start");

        String endCardImageUrl = this.vastXmlParser.getEndCardImageUrl();

        // Only a null URL is filtered out; any other value goes to the image task.
        if (null == endCardImageUrl) {
            logger.debug("GNSVastVideoPlayerView", "downloadEndCardStillImageFile url is null");
            return;
        }

        logger.debug("GNSVastVideoPlayerView", "downloadEndCardStillImageFile url=" + endCardImageUrl);

        GNSImageRequestTask imageRequestTask = new GNSImageRequestTask(this.context);
        imageRequestTask.setUrl(endCardImageUrl);
        // The task reports through imageRequestListener, which is ImageRequestCallback; it is
        // normally started from the polling thread near the end of playback.
        imageRequestTask.setHandler(this.handler);
        imageRequestTask.setListener(this.imageRequestListener);
        if (null != this.endCardImageView) {
            // When the image view exists, the task writes the downloaded image into it directly.
            imageRequestTask.setImageView(this.endCardImageView);
            logger.debug("GNSVastVideoPlayerView", "EndCard ImageFile setImageView");
        }
        logger.debug("GNSVastVideoPlayerView", "EndCard ImageFile download execute.");
        imageRequestTask.execute();

    }

    /**
     * END CARD HTMLを読み込む
     */
    public final void loadEndCardHtml() {
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // a browser app.
        endCardWebView.setWebViewClient(new WebViewClient());

        // HTMLを取得してセット
        endCardWebView.loadUrl(this.vastXmlParser.getEndCardResourceUrl());
        WebSettings wSettings = endCardWebView.getSettings();
        wSettings.setJavaScriptEnabled(true);

        logger.debug("GNSVastVideoPlayerView", "requestEndCardHtml urlendcardResource=" + this.vastXmlParser.getEndCardResourceUrl());
    }

    /**
     * オートリプレイ
     */
    public final void replay() {

        logger.debug("GNSVastVideoPlayerView", "exec replay");

        // Resetting the position and the end-card latch lets the next pass detect its first frame
        // and queue the end card again.
        this.currentPositionMs = 0;
        this.nearEnd = false;

        // BEFOREPLAY, rather than FINISHED, lets runPreparedVideoPlayer mark the video PLAYING
        // again and restart the polling thread.
        setStatusPlay(StatusPlay.BEFOREPLAY);

        //一度インビューをストップし、現在のポジション（アウト）からもう一度スクロールさせるようにする
        stopInViewCheck();
        startInViewCheck();
        updateInOutViewRatio();

        String mediaFilePath = this.vastXmlParser.getMediaFileUrl();

        if (null != endCardImageView) {
            endCardImageView.setVisibility(View.INVISIBLE);
        }
        if (null != endCardWebView) {
            endCardWebView.setVisibility(View.INVISIBLE);
        }

        // The cached path reuses the existing VideoView and MediaPlayer and only rewinds them.
        if (GNSCacheService.containsKeyDiskCache(mediaFilePath)) {
            videoView.setVisibility(View.VISIBLE);
            videoView.seekTo(this.currentPositionMs);

            updateProgressDisplay();

            // No new source is set, so onPrepared is not expected again. The runnable calls
            // runPreparedVideoPlayer directly after 100 ms and retries while it throws
            // IllegalStateException.
            handler.postDelayed(this.prepareRetryRunnable, 100);
        } else {
            logger.debug("GNSVastVideoPlayerView", "Because there is no cache, reexecute the execShow method.");
            // The uncached path tears down every child view and the player; restartPlayback then
            // builds new views and sets the source, and onPrepared follows later.
            removeAllChildViews(GNSVastVideoPlayerView.this);
            if (null != mediaPlayer) {
                mediaPlayer.release();
                // Nulling the field keeps updateVolume and runPreparedVideoPlayer away from the
                // released player.
                mediaPlayer = null;
            }
            restartPlayback();
        }
    }

    /**
     * プレイヤーの開始処理を行う
     */
    public final void runPreparedVideoPlayer(){

        logger.debug("GNSVastVideoPlayerView", "preparedVideoPlayer call");

        // The retry path from replay relies on the MediaPlayer stored by an earlier onPrepared;
        // without it the method returns quietly and no retry is scheduled.
        if (null == this.mediaPlayer) {
            logger.error("GNSVastVideoPlayerView", "preparedVideoPlayer mediaPlayer not found");
            return;
        }

        // MediaPlayer.getDuration gives ms, for example 30000, which the label below shows as
        // "0:30"; in a bad player state it throws IllegalStateException, which
        // PreparedRetryRunnable catches.
        this.durationMs = this.mediaPlayer.getDuration();
        this.mediaDurationMs = this.durationMs;

        if (this.progressBarVisible) {
            if (null != bottomProgressBar) {
                 // The bar's maximum is set only if the bar is enabled at this moment; progress is
                 // then stored in the same ms units.
                 this.bottomProgressBar.setMax(this.durationMs);
            }
        }

        //ローディングアニメーションOFF
        this.loadingBar.setVisibility(View.GONE);

        //音量更新
        this.updateVolume();

        //動画設定完了
        this.prepared = true;

        // 動画再生時間表示更新
        durationText.setText(formatTime(GNSVastVideoPlayerView.this.durationMs / 1000));

        //ステータス初期化
        this.updateMuteButton();
        this.updateReplayButton();

        // A player prepared after FINISHED stays idle, so a completed video keeps showing its end
        // card.
        if (this.statusPlay != StatusPlay.FINISHED) {
            setStatusPlay(StatusPlay.PLAYING);
            // プレイ再生開始
            startTrackingThread();
            startVideo();
        }
    }

    /**
     * プレイヤーの再生を開始を行う
     */
    public final synchronized void startVideo() {
        // Covers both PAUSE and an unset value: while the view is out of sight, or before the
        // in-view state is set, nothing starts.
        if (this.statusPlayInView != StatusPlayInView.PLAY) {
            return;
        }

        if (this.videoView != null && !this.videoView.isPlaying()) {
            // Resumes from the last polled position after an out-of-view pause; 0 means a fresh
            // start, so no seek is needed.
            if (this.currentPositionMs != 0) {
                this.videoView.seekTo(this.currentPositionMs);
            }
            this.videoView.start();

            // impressionSent and creativeViewSent are never cleared in this class, so looped or
            // resumed playback sends each of them once.
            if (!this.impressionSent) {

                List<String> impressionUrlList = this.vastXmlParser.getImpressionUrls();
                logger.debug("GNSVastVideoPlayerView", "tracking-event " + impressionUrlList.size() + " impression tracking requests. currentPositionMs=" + this.currentPositionMs);
                if (impressionUrlList.size() > 0) {
                    sendTrackingRequest("impression", impressionUrlList.toArray(new String[impressionUrlList.size()]));
                }

                this.impressionSent = true;
            }

            if (!this.creativeViewSent) {

                List<String> creativeViewList = this.vastXmlParser.getTrackingUrls(EVENT_TYPE_CREATIVE_VIEW);
                logger.debug("GNSVastVideoPlayerView", "tracking-event " + creativeViewList.size() + " creativeView tracking requests. ");
                if (creativeViewList.size() > 0) {
                    sendTrackingRequest("creativeView", creativeViewList.toArray(new String[creativeViewList.size()]));
                }

                this.creativeViewSent = true;
            }

            logger.debug("GNSVastVideoPlayerView", "videoView startVideo");
        }
    }

    /**
     * ミュートボタンを作成する
     */
    public final void createMuteButton() {
        this.muteButton = new ImageButton(this.context);
        this.muteButton.setBackgroundColor(Color.TRANSPARENT);
        this.muteButton.setVisibility(View.INVISIBLE);
        this.muteButton.setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag, then applies it to the player and to the icon.
                    muted = !muted;
                    updateVolume();
                    updateMuteButton();
                }
            }
        );
    }

    /**
     * ミュートボタンを表示する
     */
    public final void addMuteButton() {
        try {
            RelativeLayout relative = new RelativeLayout(context);
            RelativeLayout.LayoutParams pLP =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            relative.setLayoutParams(pLP);
            RelativeLayout.LayoutParams rp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            // Mute, replay, close, play and pause each sit in their own full-size RelativeLayout
            // anchored bottom-right, so they share that corner and their visibility decides which
            // one shows.
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relative.addView(muteButton, rp);
            this.addView(relative);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiMuteButton " + e.getMessage());
        }
    }

    /**
     * ミュートボタンを更新する
     */
    public final void updateMuteButton() {
        // Shown only when enabled and before playback finishes; on FINISHED the replay button
        // takes its place.
        if (this.muteButtonVisible && statusPlay != StatusPlay.FINISHED) {
            if (null != this.muteButton) {
                this.muteButton.setVisibility(View.VISIBLE);
                if (muted) {
                    this.muteButton.setImageBitmap(GNSVideoPlayerIcon.getMutedIcon());
                } else {
                    this.muteButton.setImageBitmap(GNSVideoPlayerIcon.getUnmutedIcon());
                }
            }
        } else {
            if (null != this.muteButton) {
                this.muteButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 音量を更新する
     */
    public final void updateVolume() {

        if (mediaPlayer != null) {
            try {
                // Both channels get 0 when muted and 1 otherwise; a released or unprepared player
                // throws IllegalStateException, which is only logged.
                mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
            } catch (IllegalStateException e) {
                logger.error("GNSVastVideoPlayerView", "setVolume Err: " + e.getMessage());
            }
        }
    }

    /**
     * 再生ボタンを作成する
     */
    public final void createPlayButton() {
        this.playButton = new Button(this.context);
        this.playButton.setBackgroundColor(Color.TRANSPARENT);
        this.playButton.setText(">");
        this.playButton.setTextColor(Color.WHITE);
        this.playButton.setVisibility(View.INVISIBLE);
        this.playButton.setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Play only starts a new in-view check; playback resumes when the checker
                    // reports the view visible and InViewChangeListener calls startVideo.
                    statusPlayButton = StatusPlayButton.PLAY;
                    startInViewCheck();
                }
            });
    }

    /**
     * 一時停止ボタンを作成する
     */
    public final void createPauseButton() {
        this.pauseButton = new Button(this.context);
        this.pauseButton.setBackgroundColor(Color.TRANSPARENT);
        this.pauseButton.setText("||");
        this.pauseButton.setTextColor(Color.WHITE);
        this.pauseButton.setVisibility(View.INVISIBLE);
        this.pauseButton.setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusPlayButton = GNSVastVideoPlayerView.StatusPlayButton.PAUSE;
                    // Pause stops in-view checking only; the VideoView itself is not paused here.
                    stopInViewCheck();
                }
            });
    }

    /**
     * リプレイボタンを作成する
     */
    public final void createReplayButton() {
        this.replayButton = new ImageButton(this.context);
        this.replayButton.setBackgroundColor(Color.TRANSPARENT);
        this.replayButton.setImageBitmap(GNSVideoPlayerIcon.getReplayIcon());
        this.replayButton.setVisibility(View.INVISIBLE);
        this.replayButton.setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    logger.debug("GNSVastVideoPlayerView", "replay statusPlay=" + statusPlay);
                    // Taps before the video has finished are ignored.
                    if (statusPlay == StatusPlay.FINISHED) {
                        replay();
                    }
                }
            }
        );
    }

    /**
     * リプレイボタンを表示する
     */
    public final void addReplayButton() {
        try {
            RelativeLayout relative = new RelativeLayout(context);
            RelativeLayout.LayoutParams pLP =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            relative.setLayoutParams(pLP);
            RelativeLayout.LayoutParams rp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relative.addView(this.replayButton, rp);
            this.addView(relative);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiReplayButton " + e.getMessage());
        }
    }

    /**
     * リプレイボタンを更新する
     */
    public final void updateReplayButton() {
        // Visible only when the option is on and the video has finished.
        if (this.replayButtonVisible && statusPlay == StatusPlay.FINISHED) {
            if (null != this.replayButton) {
                this.replayButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != this.replayButton) {
                this.replayButton.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * クローズボタンを作成する
     */
    public final void createCloseButton() {
        this.closeButton = new Button(this.context);
        this.closeButton.setBackgroundColor(Color.TRANSPARENT);
        this.closeButton.setText("x");
        this.closeButton.setTextColor(Color.WHITE);
        this.closeButton.setVisibility(View.INVISIBLE);
        this.closeButton.setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View v) {

                    videoView.pause();
                    // SUSPENDED ends the polling loop at its next check, which happens at most
                    // about 250 ms later.
                    setStatusPlay(StatusPlay.SUSPENDED);

                    if ((null != playbackThread) && playbackThread.isAlive()) {
                        try {
                            // Waits up to 100 ms for the polling thread to exit, then carries on
                            // whether or not it has stopped.
                            playbackThread.join(100);
                        } catch (InterruptedException e) {
                            logger.error("GNSVastVideoPlayerView", "onClick CloseButton InterruptedException Error");
                        }
                    }
                    
                    stopInViewCheck();
                }
            }
        );
    }

    /**
     * クローズボタンを表示する
     */
    public final void addCloseButton() {
        try {
            RelativeLayout relative = new RelativeLayout(context);
            RelativeLayout.LayoutParams pLP =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            relative.setLayoutParams(pLP);
            RelativeLayout.LayoutParams rp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relative.addView(this.closeButton, rp);
            this.addView(relative);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiCloseButton " + e.getMessage());
        }
    }

    /**
     * 再生経過時間ラベルビューを作成する
     */
    public final void createPlaytimeLabel() {
        this.playtimeLayout = new LinearLayout(this.context);
        // The label strip gets a half-transparent (alpha 128) dark backdrop.
        playtimeLayout.setBackgroundColor(Color.argb(128, 16, 16, 16));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 2, 5, 2);


        this.currentTimeText = new TextView(context);
        currentTimeText.setTextColor(Color.WHITE);
        currentTimeText.setText("0:00");
        playtimeLayout.addView(currentTimeText, layoutParams);

        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setText("/");
        playtimeLayout.addView(t, layoutParams);

        durationText = new TextView(context);
        durationText.setTextColor(Color.WHITE);
        durationText.setText("0:00");
        playtimeLayout.addView(durationText, layoutParams);

        playtimeLayout.setVisibility(View.INVISIBLE);

        // Both labels start from the current fields, so a fresh view reads "0:00 / 0:00" until the
        // duration is known.
        setTimeLabelText(formatTime(GNSVastVideoPlayerView.this.currentPositionMs / 1000));

        durationText.setText(formatTime(GNSVastVideoPlayerView.this.durationMs / 1000));
    }

    /**
     * 再生経過時間ラベルビューを表示する
     */
    public final void addPlaytimeLabel() {
        try {
            RelativeLayout relative = new RelativeLayout(context);
            RelativeLayout.LayoutParams pLP =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            relative.setLayoutParams(pLP);
            RelativeLayout.LayoutParams rp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rp.setMargins(0, 0, 0, 5);
            relative.addView(this.playtimeLayout, rp);
            this.addView(relative);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiPlaytimeLabel " + e.getMessage());
        }
    }

    /**
     * 再生経過時間ラベルを更新する
     */
    public final void updateCurrentTimeLabel() {

        // Unlike the other overlays, this label ignores statusPlay and depends only on its flag.
        if (currentTimeLabelVisible) {
            if (null != this.playtimeLayout) {
                this.playtimeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != this.playtimeLayout) {
                this.playtimeLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 再生経過時間ラベルの文字列をUIスレッドで設定する
     * @param text 表示する文字列
     */
    public final void setTimeLabelText(final String text) {
        // Posting through the handler lets the polling thread update the label; when no handler is
        // set, the label is not updated at all.
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    currentTimeText.setText(text);
                }
            });
        }
    }

    /**
     * ロードーィングビューを作成する
     */
    public final void createLoadingBar() {
        logger.debug("GNSVastVideoPlayerView", "createUiLoadingBar");
        this.loadingBar = new ProgressBar(this.context);
        this.loadingBar.setVisibility(View.GONE);

    }

    /**
     * ロードーィングビューを表示する
     */
    public final void addLoadingBar() {
        try {
            logger.debug("GNSVastVideoPlayerView", "addUiLoadingBar");
            LayoutParams pLP =
                    new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            pLP.gravity = Gravity.CENTER;
            this.addView(this.loadingBar, pLP);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiLoadingBar " + e.getMessage());
        }
    }

    /**
     * 再生進捗ビューを作成する
     */
    public final void createProgressBar() {
        // A determinate horizontal style, so setProgress in ms fills the bar against the duration
        // set as its maximum.
        this.bottomProgressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleHorizontal);
        this.bottomProgressBar.setIndeterminate(false);
        this.bottomProgressBar.setMinimumHeight(1);
        this.bottomProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * 再生進捗ビューを表示する
     */
    public final void addProgressBar() {
        try {
            // A 5 px strip along the bottom edge.
            LayoutParams pLP = new LayoutParams(LayoutParams.MATCH_PARENT, 5);

            pLP.gravity = Gravity.BOTTOM;

            this.addView(this.bottomProgressBar, pLP);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiProgressbar " + e.getMessage());
        }
    }
    /**
     * 再生進捗ビューを更新する
     */
    public final void updateProgressBarVisibility() {

        if (progressBarVisible) {
            if (null != this.bottomProgressBar) {
                this.bottomProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != this.bottomProgressBar) {
                this.bottomProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 再生進捗と経過時間の表示を更新する
     */
    public final void updateProgressDisplay() {
        if (this.progressBarVisible) {
            if (null != this.bottomProgressBar) {
                // Called from the polling thread and from the completion listener; the progress is
                // in ms, matching the maximum set in runPreparedVideoPlayer.
                this.bottomProgressBar.setProgress(currentPositionMs);
            }
        }
        setTimeLabelText(formatTime(GNSVastVideoPlayerView.this.currentPositionMs / 1000));
    }

    /**
     * 秒単位の整数を m:ss の形式に整形する
     * @param seconds 秒の整数
     * @return m:ss書式の文字列
     */
    public final String formatTime(int seconds) {
        // Minutes never roll into hours: 125 gives "2:05" and 3600 gives "60:00".
        return String.format("%d:%02d", seconds / 60, seconds - (seconds / 60) * 60);
    }

    /**
     * 背景静止画を作成する
     */
    public final void createBgImageView() {
        this.endCardImageView = new ImageView(this.context);
        this.endCardImageView.setVisibility(View.INVISIBLE);
        // The URL is only logged here; the image itself is loaded by downloadEndCardImage.
        String imageUrl = vastXmlParser.getEndCardImageUrl();

        logger.debug("GNSVastVideoPlayerView", "createUiBgImageView endCardUrl=" + imageUrl);
    }

    /**
     * 背景静止画ビューをレイアウトに追加する
     */
    public final void addBgImageView() {
        try {
            RelativeLayout relative = new RelativeLayout(context);
            RelativeLayout.LayoutParams pLP =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            relative.setLayoutParams(pLP);
            RelativeLayout.LayoutParams rp =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rp.addRule(RelativeLayout.CENTER_VERTICAL);
            relative.addView(this.endCardImageView, rp);
            this.addView(relative);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiBgImage " + e.getMessage());
        }
    }

    /**
     * 背景WEBを作成する
     */
    public final void createBgWebView() {
        this.endCardWebView = new WebView(this.context);

        this.endCardWebView.setVisibility(View.INVISIBLE);

        logger.debug("GNSVastVideoPlayerView", "createUiBgWebView endCardResourceUrl=" + vastXmlParser.getEndCardImageUrl());
    }

    /**
     * 背景WEBビューをレイアウトに追加する
     */
    public final void addBgWebView() {
        try {
            RelativeLayout relative = new RelativeLayout(context);
            RelativeLayout.LayoutParams pLP =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            relative.setLayoutParams(pLP);
            RelativeLayout.LayoutParams rp =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rp.addRule(RelativeLayout.CENTER_VERTICAL);
            relative.addView(this.endCardWebView, rp);
            this.addView(relative);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiBgWeb " + e.getMessage());
        }
    }

    /**
     * 透明テキストビューを作成する
     */
    public final void addDummyTextView() {
        // An empty TextView in a bottom-right RelativeLayout, attached right away by createUiView.
        try {
            RelativeLayout relative = new RelativeLayout(context);
            RelativeLayout.LayoutParams pLP =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            relative.setLayoutParams(pLP);
            RelativeLayout.LayoutParams rp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relative.addView(new TextView(this.context), rp);
            this.addView(relative);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiDummyText " + e.getMessage());
        }
    }

    /**
     * 親を持たないUIレイヤーのビューをレイアウトに追加する
     */
    public final void checkUiLayers() {
        // Every view field is dereferenced, so createUiView must have run first. Only views
        // without a parent are added, so repeated in-view events add nothing twice, and later
        // additions draw on top: video first, then the end cards, then the overlays.
        if (null == this.videoView.getParent()) {
            this.addVideoView();
        }
        if (null == this.endCardImageView.getParent()) {
            this.addBgImageView();
        }
        if (null == this.endCardWebView.getParent()) {
            this.addBgWebView();
        }
        if (null == this.bottomProgressBar.getParent()) {
            this.addProgressBar();
        }
        if (null == this.loadingBar.getParent()) {
            this.addLoadingBar();
        }
        if (null == this.playButton.getParent()) {
            this.addPlayButton();
        }
        if (null == this.pauseButton.getParent()) {
            this.addPauseButton();
        }
        if (null == this.muteButton.getParent()) {
            this.addMuteButton();
        }
        if (null == this.replayButton.getParent()) {
            this.addReplayButton();
        }
        if (null == this.closeButton.getParent()) {
            this.addCloseButton();
        }
        if (null == this.playtimeLayout.getParent()) {
            this.addPlaytimeLabel();
        }
    }

    /**
     * 再生ボタンを表示する
     */
    public final void addPlayButton() {
        try {
            RelativeLayout relative = new RelativeLayout(context);
            RelativeLayout.LayoutParams pLP =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            relative.setLayoutParams(pLP);
            RelativeLayout.LayoutParams rp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relative.addView(this.playButton, rp);
            this.addView(relative);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiPlayButton " + e.getMessage());
        }
    }

    /**
     * 一時停止ボタンを表示する
     */
    public final void addPauseButton() {
        try {
            RelativeLayout relative = new RelativeLayout(context);
            RelativeLayout.LayoutParams pLP =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            relative.setLayoutParams(pLP);
            RelativeLayout.LayoutParams rp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relative.addView(this.pauseButton, rp);
            this.addView(relative);
        } catch (IllegalStateException e) {
            logger.error("GNSVastVideoPlayerView", "IllegalStateException addUiPauseButton " + e.getMessage());
        }
    }

    /**
     * ステータスを保持する
     * @param status 再生ステータス
     */
    public final void setStatusPlay(StatusPlay status) {
        // Logs and stores only real changes; setting the same status again does nothing.
        if (status != this.statusPlay) {
            logger.debug("GNSVastVideoPlayerView", "change StatusPlay:" + this.statusPlay + " => " + status);
            this.statusPlay = status;
        }
    }

    /**
     * ステート通知リスナーを設定する
     * @param listener リスナー
     */
    public void setListener(GNSVastVideoPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * activity参照を設定する
     * @param activity activity参照
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * BOXVastXMLの読み込みに成功した場合の処理を行う
     */
    void doLoadSucess() {
        logger.debug("GNSVastVideoPlayerView", "loadSucess");

        // A missing request or parser stops here without calling the listener.
        if (null == request) {
            logger.error("GNSVastVideoPlayerView", "loadSuccess mVastRequest == null");
            return;
        }

        //ここでVAST XMLを取得しておく
        vastXmlParser = request.xmlParser;
        if (null == vastXmlParser) {
            logger.error("GNSVastVideoPlayerView", "loadSuccess vastXml == null");
            return;
        }

        // The XML size is provisional; updateMediaFileSize later replaces it with the cached
        // file's own size.
        mediaFileWidth = vastXmlParser.getMediaFileWidth();
        mediaFileHeight = vastXmlParser.getMediaFileHeight();
        logger.debug("GNSVastVideoPlayerView", "vast width=" + this.mediaFileWidth);
        logger.debug("GNSVastVideoPlayerView", "vast height=" + this.mediaFileHeight);

        // ここで動画を取得
        this.downloadMediaFile();

        // Applies the XML ratios only if a checker already exists; otherwise it just logs.
        this.updateInOutViewRatio();
    }

    /**
     * InViewチェックを更新する
     */
    public final void updateInOutViewRatio(){

        if (null == this.vastXmlParser) {return;}

        float vastXmlInviewRatio = vastXmlParser.getInViewRatio();
        float vastXmlOutViewRatio = vastXmlParser.getOutViewRatio();

        logger.debug("GNSVastVideoPlayerView", "vastXml inviewRatio=" + vastXmlInviewRatio);
        logger.debug("GNSVastVideoPlayerView", "vastXml outViewRatio=" + vastXmlOutViewRatio);

        //VASTXMLは0.xxx形式代入であればInviewチェックサークル移動
        if (null != this.inViewCheck) {
            // The test is false for 0 and for NaN, so a missing ratio keeps the checker's current
            // setting; for example 0.5 gives inViewPercent 50.
            if ((vastXmlInviewRatio > 0) || (vastXmlInviewRatio < 0) ) {
                this.inViewPercent = (int)(vastXmlInviewRatio * 100);
                this.inViewCheck.setInViewRatio(vastXmlInviewRatio);
            } else {
                logger.debug("GNSVastVideoPlayerView", "vastXml inviewRatio is NaN");
            }

            if ((vastXmlOutViewRatio > 0) || (vastXmlOutViewRatio < 0) ) {
                logger.debug("GNSVastVideoPlayerView", "vastXml (outViewRatio):" + vastXmlOutViewRatio);
                // The out-view ratio is passed as its complement at whole-percent precision: 0.3
                // gives (100 - 30) / 100 = 0.7, and 0.333 gives 0.67.
                this.inViewCheck.setOutViewRatio((float)(100 - (int)(vastXmlOutViewRatio * 100)) / 100);
            } else {
                logger.debug("GNSVastVideoPlayerView", "vastXml outviewRatio is NaN");
            }
        } else {
            logger.error("GNSVastVideoPlayerView", "inOutViewProportionSet inViewCheck is NaN");
        }
    }

    /**
     * BOXVastXMLの読み込みが失敗時したときの処理を行う
     * @param exception ステータス
     */
    void doLoadFailed(GNSException exception) {
        // The parser is taken even on failure, so any error URLs it holds can be tracked;
        // handleVideoError copes with null.
        this.vastXmlParser = this.request.xmlParser;

        logger.error("GNSVastVideoPlayerView", "loadFailed exception occurred. Err:" + exception.getCode() + " " + exception.getMessage());

        this.handleVideoError(exception);
    }

    /**
     * ムービーファイルのダウンロードに失敗した場合の処理を行う
     * @param exception エラー
     */
    void doDownloadFailed(GNSException exception) {
        logger.error("GNSVastVideoPlayerView", "media downloadFailed exception occurred. Err:" + exception.getCode() + " " + exception.getMessage());

        this.handleVideoError(exception);
    }

    /**
     * ムービーファイルのダウンロードに成功した場合の処理を行う
     */
    void doDownloadSuccess() {
        logger.debug("GNSVastVideoPlayerView", "media downloadSuccess");

        // Runs markLoadReady on the handler's thread rather than in the downloader callback.
        handler.post(new Runnable(){
            @Override
            public void run(){
            GNSVastVideoPlayerView.this.logger.debug("GNSVastVideoPlayerView", "Video load setting is complete. VastXml Mediafile downloadSuccess");
                GNSVastVideoPlayerView.this.markLoadReady();
            }
        });
    }

    /**
     * イメージファイルのダウンロードに成功した場合の処理を行う
     */
    void doImageDownloadSuccess() {
        logger.debug("GNSVastVideoPlayerView", "image downloadSuccess");
    }

    /**
     * イメージファイルのダウンロードに失敗した場合の処理を行う
     * @param exception エラー
     */
    void doImageDownloadFailed(GNSException exception) {
        logger.error("GNSVastVideoPlayerView", "image downloadFailed exception occurred. Err:" + exception.getCode() + " " + exception.getMessage());

        // A failed end-card image goes through the same error path as a failed video, including
        // error tracking and the listener's onError.
        this.handleVideoError(exception);
    }

    /**
     * ムービーファイルのダウンロードを行わない場合の処理を行う
     */
    void doNotPreload() {
        logger.debug("GNSVastVideoPlayerView", "media notPreload");

        handler.post(new Runnable(){
            @Override
            public void run(){
                logger.debug("GNSVastVideoPlayerView", "Video load setting is complete. VastXml Mediafile notPreload");
                GNSVastVideoPlayerView.this.markLoadReady();
            }
        });
    }

    /**
     * ビデオエラー時の処理を行う
     * @param exception エラーオブジェクト
     */
    public final void handleVideoError(GNSException exception) {

        logger.error("GNSVastVideoPlayerView", "onVideoFailWithError Err:" + exception.getCode() + " " + exception.getMessage());

        // エラーコード20021の場合はトラッキングもコールバックも行わない
        if (exception.getCode() == 20021) {
            return;
        }

        if (this.vastXmlParser != null) {
            // エラートラッキング
            List<String> errorTrackings = this.vastXmlParser.getErrorUrls();
            logger.error("GNSVastVideoPlayerView", "onVideoFailWithError tracking-event " + errorTrackings.size() + " error tracking requests. gnsErrorCode=" + exception.getCode());
            if (errorTrackings.size() > 0) {
                // Each error URL gets the numeric error code put into its error macro before the
                // usual macro expansion.
                sendErrorTracking(exception.getCode(), errorTrackings.toArray(new String[errorTrackings.size()]));
            }
        } else {
            logger.error("GNSVastVideoPlayerView", "onVideoFailWithError tracking-event vastXml is null");
        }

        if (this.listener != null) {

            // The listener hears about every error except code 20021, whether or not error
            // tracking was sent.
            this.listener.onError(exception);
        }
    }

    /**
     * エラートラッキングリクエストを送信する
     * @param gnsErrorCode エラーコード
     * @param urlStringArray ターゲットURL
     */
    public final void sendErrorTracking(int gnsErrorCode, String... urlStringArray) {

        // The index i moves in step with the for-each, so the array passed in is rewritten in
        // place.
        int i = 0;
        for (String urlString : urlStringArray) {

            if (GNSVastMacro.hasErrorCode(urlStringArray[i])) {
                urlStringArray[i] = GNSVastMacro.replaceErrorCode(urlStringArray[i], gnsErrorCode);
            }

            logger.debug("GNSVastVideoPlayerView", "trackingRequestExecuteWithErrorCode url=" + urlStringArray[i]);
            i++;
        }

        // The URLs then pass through sendTrackingRequest, which also expands the timestamp,
        // playhead and in-view macros.
        sendTrackingRequest("error", urlStringArray);
    }

    /**
     * トラッキングリクエストを送信する
     * @param eventName イベント識別する文字列
     * @param urlStringArray トラッキングを行うURL群
     */
    public final void sendTrackingRequest(String eventName, String... urlStringArray) {
        
        // One request object carries every URL for the event; its result comes back through
        // trackingListener, and a failure ends in handleVideoError.
        GNSTrackingRequest trackingRequest = new GNSTrackingRequest(GNSVastVideoPlayerView.this.context);
        trackingRequest.setHandler(GNSVastVideoPlayerView.this.handler);
        trackingRequest.setEventName(eventName);
        trackingRequest.setListener(GNSVastVideoPlayerView.this.trackingListener);

        int i = 0;
        // Macros are replaced in the caller's array, which is why callers pass a fresh array from
        // toArray.
        for (String urlString : urlStringArray) {

            if (GNSVastMacro.hasTimestamp(urlStringArray[i])) {
                urlStringArray[i] = GNSVastMacro.replaceTimestamp(urlStringArray[i]);
            }
            if (GNSVastMacro.hasContentPlayhead(urlStringArray[i])) {
                urlStringArray[i] = GNSVastMacro.replaceContentPlayhead(urlStringArray[i], currentPositionMs);
            }

            if (GNSVastMacro.hasInviewRatio(urlStringArray[i])) {
                if (null != this.inViewCheck) {
                    urlStringArray[i] = GNSVastMacro.replaceInviewRatio(urlStringArray[i], this.inViewCheck.getCurrentInViewRatio());
                } else {
                    logger.warn("GNSVastVideoPlayerView", "trackingRequestExecute [" + eventName + "] inViewCheck IS NULL");

                    // Without a running checker, a temporary one measures the visible ratio once
                    // and is stopped at once.
                    GNSInViewCheck tmpInViewCheck = new GNSInViewCheck(GNSVastVideoPlayerView.this.context, GNSVastVideoPlayerView.this,
                    this.logger, inViewPercent, 1, trueValue);
                    urlStringArray[i] = GNSVastMacro.replaceInviewRatio(urlStringArray[i], tmpInViewCheck.calculateInViewRatio());
                    tmpInViewCheck.stop();
                }
            }

            logger.debug("GNSVastVideoPlayerView", "trackingRequestExecute [" + eventName + "] url=" + urlStringArray[i]);
            i++;
        }
        trackingRequest.execute(urlStringArray);
    }

    /**
     * 再生トラッキングを開始する
     */
    public final void startTrackingThread() {

        logger.debug("GNSVastVideoPlayerView", "createTrackThread call");

        // Only a PLAYING video gets a thread, and a live thread is never doubled, so repeated
        // calls from replay or retries are harmless.
        if (this.statusPlay != StatusPlay.PLAYING) {
            return;
        }

        if (playbackThread != null && playbackThread.isAlive()) {
            return;
        }
        logger.debug("GNSVastVideoPlayerView", "create video thread");

        // The progress lists are reloaded from the parser for each new thread.
        this.progressMsecTrackings = vastXmlParser.getProgressMsecTrackings();
        this.progressPercentTrackings = vastXmlParser.getProgressPercentTrackings();

        playbackThread = new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                // The loop ends as soon as statusPlay leaves PLAYING, whether through the close
                // button (SUSPENDED), completion (FINISHED) or replay (BEFOREPLAY).
                while (statusPlay == StatusPlay.PLAYING) {

                    logger.debug("GNSVastVideoPlayerView", "run currentPositionMs=" + currentPositionMs);

                    if (null == videoView) {
                        logger.warn("GNSVastVideoPlayerView", "videoView is null");
                        return;
                    }

                    if (videoView.isPlaying()) {
                        logger.debug("GNSVastVideoPlayerView", "run videoView.isPlaying() true");

                        // Detects the first frame: the stored position is still 0 while the player
                        // has moved past it. Because replay resets the stored position, onStart
                        // fires again on each pass.
                        if ((currentPositionMs == 0) && (videoView.getCurrentPosition()>0)) {
                            logger.debug("GNSVastVideoPlayerView", "run loadingbar.setVisibility(View.GONE)");
                            loadingBar.setVisibility(View.GONE);

                            // The overlays become visible and the listener is told through the
                            // handler, once per pass.
                            handler.post(new Runnable() {
                                @Override
                                public synchronized void run() {

                                    // 再生開始時に1回表示する
                                    updateMuteButton();
                                    updateProgressBarVisibility();
                                    updateCurrentTimeLabel();
                                    updateReplayButton();

                                    // 再生開始を通知
                                    if (listener != null) {
                                        logger.info("GNSVastVideoPlayerView", "Video playback started.");
                                        listener.onStart();
                                    }
                                }
                            });
                        }

                        // 再生時間表示を更新
                        currentPositionMs = videoView.getCurrentPosition();
                        logger.debug("GNSVastVideoPlayerView", "run currentPositionMs=" + currentPositionMs);
                        updateProgressDisplay();

                        logger.debug("GNSVastVideoPlayerView", "run currentPositionMs % 1000=" + (currentPositionMs % 1000));
                        // With polls 250 ms apart, trackProgress runs only when the position falls
                        // in the first 250 ms of a second; for example 1230 gives 230 and runs it,
                        // while 1480 gives 480 and does not.
                        if ((currentPositionMs % 1000) < 250) {
                            trackProgress();
                        }

                        // For mediaDurationMs 30000, this fires on the first poll after 27000 ms;
                        // nearEnd keeps it to once per pass.
                        if ( currentPositionMs > mediaDurationMs - 3000 && !nearEnd) {
                            // 再生終了の3秒前にエンドカード読み込み
                            String endCardResourceUrl = vastXmlParser.getEndCardResourceUrl();
                            if (endCardResourceUrl != null && !endCardResourceUrl.isEmpty()) {
                                // WebView calls must be made on the WebView's own thread, so the
                                // HTML load is posted to the handler, while the image task is
                                // started from this thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadEndCardHtml();
                                    }
                                });
                            } else {
                                downloadEndCardImage();
                            }
                            nearEnd = true;
                        }
                    } else {
                        logger.debug("GNSVastVideoPlayerView", "run videoView.isPlaying() false");
                    }
                    if (null == videoView) {
                        logger.warn("GNSVastVideoPlayerView", "videoView is null");
                        return;
                    }

                    logger.debug("GNSVastVideoPlayerView", "run videoView width = " + GNUtil.pxToDp(videoView.getWidth(), context) +
                             "dp , height = " + GNUtil.pxToDp(videoView.getHeight(), context) + "dp" );

                    try {
                        // An interrupt is only logged; the loop keeps running until statusPlay
                        // changes.
                        Thread.sleep(250);
                        logger.debug("GNSVastVideoPlayerView", "run thread alive statusPlay=" + statusPlay);
                    } catch (InterruptedException e) {
                        logger.error("GNSVastVideoPlayerView", "run thread error");
                    }
                }
                logger.debug("GNSVastVideoPlayerView", "run video thread exit");
            }
        }, "PrivoniaThread");

        playbackThread.start();
        logger.debug("GNSVastVideoPlayerView", "video thread Start");
    }

    /**
     * InViewチェックを開始する
     */
    public void startInViewCheck() {

        // Does nothing while a checker already exists, so repeated calls never create two
        // checkers.
        if (null == this.inViewCheck) {
            logger.debug("GNSVastVideoPlayerView", "Start GNSInView check");

            //Inview/outviewチェック
            this.inViewCheck = new GNSInViewCheck(this.context, this, this.logger, inViewPercent, 1, trueValue);
            // The listener is inViewListener, which is InViewChangeListener, and the XML ratios
            // are applied right after the checker starts.
            if (this.inViewCheck.getListener() == null) {
                this.inViewCheck.setListener(this.inViewListener);
            }
            this.inViewCheck.start();
            updateInOutViewRatio();
        }
    }

    /**
     * InViewチェックを停止する
     */
    public void stopInViewCheck() {

        if (this.inViewCheck != null) {
            logger.debug("GNSVastVideoPlayerView", "Stop GNSInView check");

            this.inViewCheck.stop();
            // The checker is released only when a listener is attached; the field is then nulled
            // so that startInViewCheck creates a new checker.
            if (this.inViewCheck.getListener() != null) {
                this.inViewCheck.release();
            }
            this.inViewCheck = null;
        }
    }

    /**
     * Viewを削除する
     * @param vg 親のViewGroup
     */
    public final void  removeAllChildViews(ViewGroup vg) {
        logger.verbose("GNSVastVideoPlayerView", "removeAllView:" + vg.toString());

        // Recurses into every child; a child that is not a ViewGroup fails the cast, and that
        // exception is swallowed, so only nested layouts are walked.
        for (int i = 0; i < vg.getChildCount(); i++) {
            try {
                removeAllChildViews((ViewGroup) vg.getChildAt(i));
            } catch (Exception e) {
            }
        }

        try {
            // Finally detaches all direct children of this group.
            vg.removeAllViews();
        } catch (IllegalStateException e) {
            logger.warn("GNSVastVideoPlayerView","removeAllView "+e.getMessage());
        }
    }

    // リスナ・セッターの定義

    public void setAutoLoop(boolean flag) {
        this.autoLoop = flag;
    }
    public boolean getAutoLoop() {
        return this.autoLoop;
    }

    public void setMuted(boolean flag) {
        // Updates the icon and the player volume straight away; without a MediaPlayer, only the
        // flag and the icon change.
        this.muted = flag;
        this.updateMuteButton();
        this.updateVolume();
    }
    public boolean getMuted() {
        return this.muted;
    }

    //再生経過時間（秒）
    public float getCurrentPosition() {
        // Converts ms to seconds, for example 1500 gives 1.5.
        return this.currentPositionMs / 1000.0F;
    }

    //動画の長さ（秒）。未取得の場合はVASTXMLの値を返す
    public float getDuration() {
        float duration = this.durationMs / 1000.0F;
        // Before preparation durationMs is 0, so the XML duration is returned if a parser is set,
        // otherwise 0.
        if (duration == 0.0F) {
            if (this.vastXmlParser != null) {
                duration = this.vastXmlParser.getDuration();
            }
        }
        return duration;
    }

    public int getMediaFileWidth() {
        return this.mediaFileWidth;
    }

    public int getMediaFileHeight() {
        return this.mediaFileHeight;
    }

    public void setVisibilityMuteButton(boolean flag) {
        this.muteButtonVisible = flag;
        this.updateMuteButton();
    }
    public boolean getVisibilityMuteButton() {
        return this.muteButtonVisible;
    }

    public void setVisibilityProgressbar(boolean flag) {
        this.progressBarVisible = flag;
        this.updateProgressBarVisibility();
    }
    public boolean getVisibilityProgressbar() {
        return this.progressBarVisible;
    }

    public void setVisibilityCurrentTimeLabel(boolean flag) {
        this.currentTimeLabelVisible = flag;
        this.updateCurrentTimeLabel();
    }
    public boolean getVisibilityCurrentTimeLabel() {
        return this.currentTimeLabelVisible;
    }

    public void setVisibilityReplayButton(boolean flag) {
        this.replayButtonVisible = flag;
        this.updateReplayButton();
    }
    public boolean getVisibilityReplayButton() {
        return this.replayButtonVisible;
    }

    /**
     * Event keys passed to the parser's getTrackingUrls.
     */
    private static final int EVENT_TYPE_START = 2;
    private static final int EVENT_TYPE_FIRST_QUARTILE = 3;
    private static final int EVENT_TYPE_MID_POINT = 4;
    private static final int EVENT_TYPE_THIRD_QUARTILE = 5;
    private static final int EVENT_TYPE_COMPLETE = 6;
    private static final int EVENT_TYPE_CREATIVE_VIEW = 13;

    /**
     * %, msecトラッキングを行う
     */
    private void trackProgress() {

        // For example 7500 ms of a 30000 ms video gives 25.0, which triggers firstQuartile on that
        // same call.
        double percentPlayed = this.currentPositionMs / this.mediaDurationMs * 100;

        logger.debug("GNSVastVideoPlayerView", "percentPlayed=" + Double.toString(percentPlayed));

        // Impression は startVideo 内で送信するのでここには記述しない．


        if (this.currentPositionMs > 0 && !this.startSent){
            List<String> startTrackings = vastXmlParser.getTrackingUrls(EVENT_TYPE_START);
            logger.debug("GNSVastVideoPlayerView", "tracking-event "+startTrackings.size()+" start tracking requests. currentPositionMs="+this.currentPositionMs);
            if (startTrackings.size()>0) {
                sendTrackingRequest("start", startTrackings.toArray(new String[startTrackings.size()]));
            }
            this.startSent = true;
        }

        if (this.progressMsecTrackings != null && progressMsecTrackings.size() > 0) {
            for (GNSVastXmlParser.Tracking tracking : (List<GNSVastXmlParser.Tracking>)this.progressMsecTrackings) {
                // Each offset fires once, on the first sampled position strictly past it; an
                // offset of 5000 fires at the first qualifying poll after 5000 ms.
                if (tracking != null && !tracking.isTracked() && this.currentPositionMs > tracking.getOffsetMs()) {
                    logger.debug("GNSVastVideoPlayerView", "tracking-event " + this.progressMsecTrackings.size() + " progress msec tracking requests. offset=" + tracking.getOffsetMs() + " currentPositionMs=" + this.currentPositionMs);
                    sendTrackingRequest("progress", tracking.getUrl());
                    tracking.setTracked(true);
                }
            }
        }

        if (this.progressPercentTrackings != null && progressPercentTrackings.size() > 0) {
            for (GNSVastXmlParser.Tracking tracking : (List<GNSVastXmlParser.Tracking>)this.progressPercentTrackings) {
                if (tracking != null && !tracking.isTracked() && percentPlayed > tracking.getOffsetPercent()) {
                    logger.debug("GNSVastVideoPlayerView", "tracking-event " + progressPercentTrackings.size() + " progress percent tracking requests. offset=" + tracking.getOffsetPercent() + "% percentPlayed=" + percentPlayed);
                    sendTrackingRequest("progress", tracking.getUrl());
                    tracking.setTracked(true);
                }
            }
        }

        // The flag is set before sending, so an empty URL list still marks the event as done; the
        // thresholds are inclusive (>= 25, 50 and 75).
        if (percentPlayed >= 25.0 && !this.firstQuartileSent) {
            List<String> firstQuartileTrackings = vastXmlParser.getTrackingUrls(EVENT_TYPE_FIRST_QUARTILE);
            this.firstQuartileSent = true;
            logger.debug("GNSVastVideoPlayerView", "tracking-event " + firstQuartileTrackings.size() + " event_firstQuartile tracking requests. percentPlayed=" + percentPlayed);
            if (firstQuartileTrackings.size() > 0) {
                sendTrackingRequest("firstQuartile", firstQuartileTrackings.toArray(new String[firstQuartileTrackings.size()]));
            }
        }

        if (percentPlayed >= 50.0 && !this.midpointSent) {
            List<String> midpointTrackings = vastXmlParser.getTrackingUrls(EVENT_TYPE_MID_POINT);
            this.midpointSent = true;
            logger.debug("GNSVastVideoPlayerView", "tracking-event " + midpointTrackings.size() + " event_midpoint tracking requests. percentPlayed=" + percentPlayed);
            if (midpointTrackings.size() > 0) {
                sendTrackingRequest("midpoint", midpointTrackings.toArray(new String[midpointTrackings.size()]));
            }
        }

        if (percentPlayed >= 75 && !this.thirdQuartileSent) {
            List<String> thirdQuartileTrackings = vastXmlParser.getTrackingUrls(EVENT_TYPE_THIRD_QUARTILE);
            this.thirdQuartileSent = true;
            logger.debug("GNSVastVideoPlayerView", "tracking-event " + thirdQuartileTrackings.size() + " event_thirdQuartile tracking requests. percentPlayed=" + percentPlayed);
            if (thirdQuartileTrackings.size() > 0) {
                sendTrackingRequest("thirdQuartile", thirdQuartileTrackings.toArray(new String[thirdQuartileTrackings.size()]));
            }
        }

        // Complete は再生完了時のVideoView側のリスナで行う．
    }

    // チェック例外を宣言なしでそのまま再送出する
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts any
        // Throwable without a throws clause, while the original exception is thrown unchanged.
        throw (T) thrown;
    }
}
