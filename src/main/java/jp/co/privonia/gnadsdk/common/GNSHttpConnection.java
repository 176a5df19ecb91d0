/*
 * Performs a blocking HTTP GET against a configured URL, with chainable setters for timeouts, user
 * agent and retry count. execute calls performRequest up to retryCount + 1 times and stops at the
 * first 200 response, whose body is kept in response. Failures are logged through GNAdLogger and
 * surface as GNSException code 1001. setUrl must run before execute, since it also obtains the
 * logger that logException uses.
 */
package jp.co.privonia.gnadsdk.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class GNSHttpConnection {
    public GNAdLogger logger;
    public String url;
    public String contentType = "application/json; charset=UTF-8";
    /**
     * Milliseconds passed straight to HttpURLConnection: 5 s to connect, 2 s per read by default.
     */
    public int connectTimeout = 5000;
    public int readTimeout = 2000;
    public int responseCode = 0;
    public String response = "";
    /**
     * Extra attempts after the first; 0 means a single request.
     */
    public int retryCount = 0;

    /**コネクション生成.*/
    public GNSHttpConnection () {
    }

    /**コネクションのタイムアウト設定
     * @param timeout タイムアウト時間
     * @return GNSHttpConnectionインスタンス*/
    public GNSHttpConnection setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    /**リードのタイムアウト設定
     * @param timeout タイムアウト時間
     * @return GNSHttpConnectionインスタンス*/
    public GNSHttpConnection setReadTimeout(int timeout) {
        this.readTimeout = timeout;
        return this;
    }

    /**接続先URL設定
     * @param url URL
     * @return GNSHttpConnectionインスタンス*/
    public GNSHttpConnection setUrl(String url) {
        this.url = url;
        logger = GNAdLogger.getInstance();
        return this;
    }

    /**
     * Writes the cause, the message and each stack frame as separate error lines.
     */
    public final void logException(Exception e) {

        e.getStackTrace();

        if (e.getCause() != null) {
            logger.e("GNSHttpConnection", "Error Causee: "+e.getCause());
        }
        if (e.getMessage() != null) {
            logger.e("GNSHttpConnection", "Error Msg: "+e.getMessage());
        }
        for (StackTraceElement elm : e.getStackTrace()) {
            logger.e("GNSHttpConnection", elm.toString());
        }
    }

    /**接続の実行.
     * @return 接続の成否*/
    public boolean execute() throws GNSException {
        GNSException tempEx = null;
        // With retryCount 2 the loop runs i = 0, 1, 2, so three attempts; a non-200 status or an
        // exception both lead to the next attempt.
        for(int i = 0; i <= retryCount; i++){
            try{
                if(performRequest()){
                    return true;
                }
            }catch(GNSException ex){
                tempEx = ex;
            }
        }
        // If any attempt threw, the latest such exception is rethrown even when later attempts
        // just got a non-200 status; false comes back only when none threw.
        if(tempEx != null){
            throw tempEx;
        }
        return false;
    }

    public final boolean performRequest() throws GNSException {
        HttpURLConnection connection = null;
        BufferedReader reader = null;

        try {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection)requestUrl.openConnection();

            // Set up
            connection.addRequestProperty("Content-Type", contentType);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(this.connectTimeout);
            connection.setReadTimeout(this.readTimeout);
            connection.connect();

            // Stored before the status check, so callers can read it even when the method returns
            // false.
            this.responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                // No charset is given, so the platform default charset decodes the body.
                reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String input = null;
                // readLine drops line breaks, so a multi-line body is joined without separators.
                while((input = reader.readLine()) != null) {
                    sb.append(input);
                }
                this.response = sb.toString();
                return true;
            }

        } catch (SocketTimeoutException e) {
            logException(e);
            throw new GNSException(1001);
        } catch (IOException e) {
            logException(e);
            throw new GNSException(1001);
        } catch (Exception e) {
            logException(e);
            throw new GNSException(1001);

        } finally {
            // Runs on every path; an exception thrown here replaces any exception already leaving
            // the try block.
            try {
                if(reader != null) { reader.close(); }
                if(connection != null) { connection.disconnect(); }
            } catch (IOException e) {
                logException(e);
                throw new GNSException(1001);
            } catch (Exception e) {
                logException(e);
                throw new GNSException(1001);
            }
        }

        // Reached only for a non-200 status; response keeps its previous value.
        return false;
    }
    /**ResponseCode取得.
     * @return ResponseCode*/
    public int getResponseCode() {
        return this.responseCode;
    }

    /**レスポンス取得.
     * @return レスポンス*/
    public String getResponse() {
        return this.response;
    }

    /**UA設定
     * @param userAgent UA文字列
     * @return GNSHttpConnectionインスタンス*/
    public GNSHttpConnection setUserAgent(String userAgent){
        // http.agent is a JVM-wide system property, so the value reaches other HttpURLConnection
        // requests in the process, not just this instance.
        System.setProperty("http.agent", userAgent);
        return this;
    }

    /**リトライ回数設定
     * @param retryCount リトライ回数
     * @return GNSHttpConnectionインスタンス*/
    public GNSHttpConnection setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }
}
