/*
 * Downloads a video URL on an AsyncTask background thread and streams it into GNSCacheService,
 * keyed by the URL. It refuses files over 30 MB or larger than the cache's reported size. Callers
 * set the url, handler and listener before execute. Every failure is posted to the listener from
 * inside doInBackground: onSizeExceeded when the file exceeds the cache size, onError with code
 * 21011 for the 30 MB cap, and onError with code 21001 for a failed cache write or an I/O error.
 * onPostExecute acts only on success and posts onSuccess.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.cache.GNSCacheService;

/**
 * GNSMediaDownloader
 *
 * メディアをダウンロードしてキャッシュに保存するタスク
 *
 */
class GNSMediaDownloader extends AsyncTask<Void, Long, Boolean> {
    public String tag = "GNSMediaDownloader";

    /**
     * Must be set before execute; every listener callback in this class is posted through it.
     */
    public Handler handler;
    public GNSMediaDownloaderListener listener;
    public GNAdLogger logger;

    public String url;

    /**
     * コンストラクタ
     */
    public GNSMediaDownloader(Context context) {
        super();
        url = "";
        logger = GNAdLogger.getInstance();
    }


    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(GNSMediaDownloaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        if (url == null) {
            logger.error(tag, "doInBackground mUrl is NULL");
        }

        InputStream input = null;
        HttpURLConnection conVideo = null;
        try {
            URL path = new URL(url);
            input = path.openStream();

            conVideo = (HttpURLConnection) path.openConnection();
            // getContentLength returns -1 when the server sends no length, and -1 passes both size
            // checks, so the download then proceeds without a known size.
            int contentLength = conVideo.getContentLength();
            logger.debug(tag, String.format("videosize= (%d bytes).", contentLength));

            // 動画サイズ上限: 30MB
            if (31457280 < contentLength) {
                // 31457280 is 30 × 1024 × 1024 bytes; a 40 MB file (41943040 bytes) is logged here
                // and reported with code 21011.
                logger.error(tag, String.format("MediaDownloader encountered video larger than maxVideoSize. (%d bytes / %d maximum).", contentLength, 31457280));

                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            GNSException exception = new GNSException(21011);
                            listener.onError(exception);
                        }
                    }
                };

                handler.post(r);

                // Returning false makes onPostExecute do nothing, so the posted error is the only
                // callback for this case.
                return false;
            }

            // This check runs only after the 30 MB cap passed; for example, a 20 MB video with a
            // 10 MB cache gets onSizeExceeded rather than onError.
            long cacheSize = GNSCacheService.getCacheSize();
            logger.debug(tag, String.format("cachesize= (%d bytes).", cacheSize));

            if (contentLength > cacheSize) {
                logger.error(tag, String.format("MediaDownloader encountered video larger than cacheSize. (%d bytes / %d maximum).", contentLength, cacheSize));

                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSizeExceeded();
                        }
                    }
                };

                handler.post(r);

                return false;
            }

            // The body is read from conVideo's stream and buffered before the cache reads it.
            BufferedInputStream bfInputStream = new BufferedInputStream(conVideo.getInputStream());

            //キャッシュに保存
            boolean diskPutResult = GNSCacheService.diskPut(url, bfInputStream);
            // A false result from diskPut is reported as code 21001, the same code used for I/O
            // failures.
            logger.debug(tag, "doInBackground diskPutResult=" + diskPutResult);
            if (!diskPutResult) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            GNSException exception = new GNSException(21001);
                            listener.onError(exception);
                        }
                    }
                };

                handler.post(r);

                return false;
            }
        } catch (MalformedURLException e) {
            // Logs the cause, the message and the stack frames before the listener is told.
            logException(e);

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        GNSException exception = new GNSException(21001);
                        listener.onError(exception);
                    }
                }
            };

            handler.post(r);

            return false;
        } catch (IOException e) {
            logException(e);

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    GNSException exception = new GNSException(21001);
                    if (listener != null) {
                        listener.onError(exception);
                    }
                }
            };

            handler.post(r);
            return false;
        } finally {
            // finally disconnects the connection and closes the stream on every path out of try.
            if (conVideo != null) {
                conVideo.disconnect();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    logException(e);

                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                GNSException exception = new GNSException(21001);
                                listener.onError(exception);
                            }
                        }
                    };

                    handler.post(r);

                    // A return inside finally overrides whatever the try block returned, so a
                    // close failure yields false and posts onError even after a successful cache
                    // write.
                    return false;
                }
            }
        }

        // true is reached only when the size checks passed, the cache write succeeded and the
        // stream closed without error.
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // On false nothing is done here, because each failure path already posted its own
        // callback.
        if (result) {
            logger.debug(tag, "downloadSuccess");

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            };

            handler.post(r);
        }
    }


    @Override
    public void onProgressUpdate(Long... progress) {
        super.onProgressUpdate(progress);
    }

    /**
     * 例外の原因、メッセージ、スタックトレースをログ出力する
     */
    public final void logException(Exception e) {
        // The cause and the message are each logged only when they are non-null; then every stack
        // frame gets its own error line.
        if (e.getCause() != null) {
            logger.error(tag, "Error Causee: " + e.getCause());
        }
        if (e.getMessage() != null) {
            logger.error(tag, "Error Msg: " + e.getMessage());
        }

        StackTraceElement[] stacktrace = e.getStackTrace();

        for (StackTraceElement stackTraceElement : stacktrace) {
            logger.error(tag, stackTraceElement.toString());
        }
    }

}
