/*
 * Downloads one image over HTTP on an AsyncTask background thread, decodes it into a Bitmap, and
 * on completion places it in an ImageView that is held only weakly. Callers set the url, image
 * view, handler and listener before execute. The outcome reaches the listener through a handler
 * post: onSuccess when a bitmap was decoded, or onError with a GNSException of code 9001 when it
 * was not. A non-200 status, undecodable data or any exception all end as a null bitmap.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * GNSImageRequestTask
 *
 * 画像取得タスク
 *
 */
class GNSImageRequestTask extends AsyncTask<Void, Long, Bitmap> {

    public String tag = "GNSImageRequestTask";

    /**
     * Weak so this task does not keep the view alive; get() returns null once the view has been
     * collected.
     */
    public WeakReference imageViewRef;
    /**
     * Must be set before execute, because onPostExecute posts the listener call to it on both the
     * success and the failure branch.
     */
    public Handler handler;
    public GNSImageRequestTaskListener listener;
    public GNAdLogger logger;

    public String url;

    /**
     * コンストラクタ
     */
    public GNSImageRequestTask(Context context) {
        // url starts non-null, so the null branch in doInBackground is reached only after
        // setUrl(null).
        url = "";
        logger = GNAdLogger.getInstance();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setImageView(ImageView imageView) {
        this.imageViewRef = new WeakReference(imageView);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(GNSImageRequestTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Bitmap doInBackground(Void... params) {

        if (url != null) {
            // Runs on the background thread; the decoded bitmap, or null, is handed to
            // onPostExecute on the UI thread.
            Bitmap bitmap = loadBitmap(url);
            return bitmap;
        } else {
            logger.error(tag, "doInBackground mUrl is NULL");
        }

        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        // The view update and the listener report are independent, so a missing or collected view
        // still lets the listener learn the result.
        if (imageViewRef != null) {
            ImageView imageView = null;
            if ((imageView = ((ImageView) imageViewRef.get())) != null) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);

                    logger.debug(tag, "onPostExecute setImageBitmap");
                } else {
                    logger.error(tag, "onPostExecute bitmap is NULL");
                }
            } else {
                logger.error(tag, "onPostExecute imageView is NULL");
            }
        } else {
            logger.error(tag, "onPostExecute imageViewReference is NULL");
        }

        if (bitmap != null) {
            logger.debug(tag, "downloadSuccess");

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            };

            // The listener runs on the handler's thread, not directly inside onPostExecute.
            handler.post(r);
        } else {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    logger.debug(tag, "downloadFailed");

                    if (listener != null) {
                        // A null bitmap from any cause is reported with the single code 9001.
                        GNSException exception = new GNSException(9001);
                        listener.onError(exception);
                    }
                }
            };

            handler.post(r);
        }
    }

    @Override
    public void onProgressUpdate(Long... params) {
        super.onProgressUpdate(params);
    }

    /**
     * 画像を取得してデコードする。HTTP 200 以外、または失敗時は null を返す
     */
    public final Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        Bitmap errorBitmap = null;
        HttpURLConnection con = null;
        InputStream is = null;
        try {
            URL imageUrl = new URL(url);
            con = (HttpURLConnection) imageUrl.openConnection();
            // Only status 200 is read; for any other status, such as 404, null is returned without
            // reading the body.
            if (con.getResponseCode() == 200) {
                is = con.getInputStream();
                if (is != null) {
                    // decodeStream returns null for data it cannot decode, so a 200 response with
                    // a non-image body also yields null.
                    bitmap = BitmapFactory.decodeStream(is);
                    logger.debug(tag, "BitmapFactory.decodeStream url=" + url);
                }
                return bitmap;
            }
            return null;
        } catch (Exception e) {
            logger.error(tag, "URL_CONNECTION_ERROR " +e.toString());
            if (con != null) con.disconnect();
            logger.warning(tag, "Error downloading image from "+url);
        } finally {
            // finally disconnects on every path, including the returns inside try.
            if (con != null) con.disconnect();
        }

        // errorBitmap is never assigned, so an exception path returns null.
        return errorBitmap;
    }
}
