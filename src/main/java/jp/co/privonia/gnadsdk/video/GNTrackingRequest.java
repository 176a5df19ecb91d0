package jp.co.privonia.gnadsdk.video;

import android.os.AsyncTask;

import java.net.HttpURLConnection;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNSHttpConnection;
import jp.co.privonia.gnadsdk.common.GNUtil;

/**
 *
 * 広告トラッキングを行うためのスレッドです。<br>
 *
 */
public class GNTrackingRequest extends AsyncTask<String, Void, String> {

    public final GNAdLogger logger;

    public GNTrackingRequest() {
        logger = GNAdLogger.getInstance();
    }

    // バックグランド処理
    @Override
    public String doInBackground(String... urls) {
        String useragent = null;
        for (String url : urls) {
            try {
                // The user agent is fetched on the first URL and reused for the rest.
                if (useragent == null) {
                    useragent = GNUtil.getUserAgent(null);
                }
                // Each URL has its own try block, so a failing URL does not stop the remaining ones.
                logger.info("GNTrackingRequest", url);

                GNSHttpConnection connection = new GNSHttpConnection();
                connection.setUrl(url.toString());
                // UA
                if (useragent != null) {
                    connection.setUserAgent(useragent);
                }
                // Any status other than 200 throws code 1011; only 200 goes on to execute.
                int rescode = connection.getResponseCode();
                if (rescode == HttpURLConnection.HTTP_OK) {
                    // 正常時の処理
                    connection.execute();
                } else {
                    throw new GNSException(1011);
                }
            } catch (GNSException e) {
                // トラッキング失敗
                e.printStackTrace();
            } catch (Exception e) {
                // その他のエラー
                e.printStackTrace();
            }
        }
        // The result is always empty, and onPostExecute ignores it.
        return "";
    }

    /**
     * ログの出力レベルを設定します。
     * @param logLevel ログレベル
     */
    public void setLogLevel(int logLevel) {
        logger.setPriority(logLevel);
    }

    // バックグランド処理の実行後に、メインUIスレッドのメッセージ キューへメソッドの実行をポストする
    @Override
    public void onPostExecute(String result) {
    }
}
