package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNSHttpConnection;
import jp.co.privonia.gnadsdk.internal.mediation.GNSPrefUtil;

/**
 * VASTのトラッキングURLへリクエストするクラス
 * GNSTrackingRequest
 *
 * @class GNSTrackingRequest
 */
public class GNSTrackingRequest extends AsyncTask<String, Void, String>  {

    /**
     * Sends GET requests to VAST tracking URLs in the background. handler and listener must be set
     * before execute(), because every result is posted through handler.
     */
    public Context context;
    public String userAgent;

    public final GNAdLogger logger;
    public Handler handler;

    public GNSTrackingRequestListener listener;

    public String eventName;

    public void setEventName(String eventName){
        this.eventName = eventName;
    }

    /**
     * GNSTrackingRequestのコンストラクタ
     * @method GNSTrackingRequest
     * @param context       Application Context
     */
    public GNSTrackingRequest( Context context) {

        this.context = context;
        logger = GNAdLogger.getInstance();

        // UserAgentを取得
        userAgent = GNSPrefUtil.getUserAgent(this.context);

    }

    /**
     * AsyncTask のオーバーライド
     * 渡されたトラッキングURLへ順にGET要求を送る
     * @param params トラッキングURL
     * @return 空文字
     */
    @Override
    public String  doInBackground(String... params)  {

        logger.debug(
                "GNSTrackingRequest",
                "tracking-event ["+this.eventName+"] UserAgent="+userAgent);

        // URLs are requested one after another. Each URL has its own try block, so a failure
        // skips only that URL. With no URLs, nothing is sent and no callback fires.
        for (String url : params){
            try {

                logger.debug(
                        "GNSTrackingRequest",
                        "tracking-event ["+this.eventName+"] url=" + url);

                GNSHttpConnection httpConnection = new GNSHttpConnection();
                httpConnection.setUrl(url);
                // The read timeout is 2000 ms and the retry count of 5 is passed to the
                // connection, so one URL can take several timeouts before it fails.
                httpConnection.setReadTimeout(2000); // ms
                httpConnection.setRetryCount(5);
                if (userAgent != null){
                    httpConnection.setUserAgent(userAgent);
                }

                // Get要求(インターネットにデータ取得しに行く)
                httpConnection.execute();

                // Only 200 counts as success. Any other status, including other 2xx codes, fails
                // this URL.
                if (httpConnection.getResponseCode() != 200) { // status 200 の時が正常終了
                    logger.error(
                            "GNSTrackingRequest",
                            "tracking-event ["+this.eventName+"] url=" + url + " status_code=" + httpConnection.getResponseCode());
                    throw new GNSException(1011);
                }

                logger.debug(
                        "GNSTrackingRequest",
                        "tracking-event ["+this.eventName+"] response ok url=" + url);

                // This is posted once per successful URL, so the listener can get several
                // onSuccess calls and one onFailure per failed URL.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
            } catch (GNSException e) {
                // Both catch branches report the same code, 20021. The underlying code and message are
                // only logged.
                logger.error(
                        "GNSTrackingRequest",
                        "execUrl GNSException occurred. Err:" + e.getCode() + " " +e.getMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure(new GNSException(20021));
                        }
                    }
                });

            } catch (Exception e) {

                logger.error(
                        "GNSTrackingRequest",
                        "execUrl exception occurred. :" + e.getMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure(new GNSException(20021));
                        }
                    }
                });
            }
        }

        // The return value is not used, because onPostExecute does nothing.
        return "";
    }

    /**
     * 非同期処理の完了時に呼ばれる(処理なし)
     * @method onPostExecute
     * @param view       doInBackgroundの戻り値
     */
    @Override
    public void onPostExecute(String view) {

        // 非同期から戻ってきた時に呼ばれる

    }

    /**
     * handler をセットする
     * @param handler
     */

    public void setHandler(Handler handler){
        this.handler = handler;
    }

    public void setListener(GNSTrackingRequestListener listener){
        this.listener = listener;
    }
}
