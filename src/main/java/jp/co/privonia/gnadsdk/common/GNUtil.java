/*
 * Static helpers for density conversion, minute timestamps, reflective instantiation, locale and
 * user-agent lookup, a network check, and a time-limited GET. fetchWithTimeout starts an
 * HttpRunnable on a new thread that drives GNSHttpConnection, waits up to the limit, then reads
 * whatever result the runnable has stored. The WebView user agent is cached in the static
 * userAgent field after the first lookup with a Context.
 */
package jp.co.privonia.gnadsdk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;
import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.Locale;

public final class GNUtil {

    public static String userAgent;

    /**dp　→　px変換*/
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates: 10 dp at density 2.625 gives 26.25, returned as 26.
        return (int) (dp * density);
    }

    /**px　→　dp変換*/
    public static int pxToDp(int px, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Also truncates: 26 px at density 2.625 gives 9.9, returned as 9, so a round trip can
        // lose a unit.
        return (int) (px / density);
    }

    /**現在時刻(分)取得*/
    public static long currentTimeMinutes(){
        long currentTimeMsec = new Date().getTime();
        // Integer division floors epoch milliseconds to whole minutes, e.g. 90,000 ms gives 1.
        return (long)(currentTimeMsec /1000 /60);
    }

    /**クラスを生成*/
    public static Object createInstance(String className){
        Object ret = null;
        try{
            // Needs a public no-argument constructor; any failure is logged and null is returned.
            Constructor constructor = Class.forName(className).getConstructor();
            ret = constructor.newInstance();
        }catch(Exception ex){
            Log.e("GNAdSDK", "[ERROR]"+ GNUtil.class.getSimpleName()+" Can not create class from name="+className);
        }
        return ret;
    }

    public static Locale getLocale(Context context){
        return context.getResources().getConfiguration().getLocales().get(0);
    }
    /**タイムアウト付きHTTP接続*/
    static public String fetchWithTimeout(String requestUrl, int timeoutSec, String userAgent){
        try {
            HttpRunnable httpRunnable = new HttpRunnable(requestUrl, timeoutSec, userAgent);
            Thread httpThread = new Thread(httpRunnable);

            //別スレッドで生成処理を行う
            httpThread.start();
            //タイムアウトを設定し、タイムアウトするまで待機する
            httpThread.join(timeoutSec * 1000 );
            //結果を取得し返却する
            return httpRunnable.getResult();

        } catch (InterruptedException e) {
            return null;
        }
    }

    static public final boolean isYdnTagType(String tagId){
        return ( tagId.indexOf("privonia_sdk_tagtype_ydn") != -1 );
    }

    /**UserAgent取得*/
    public static String getUserAgent(Context context){
        // Without a Context only the cached value is returned, null if no earlier call filled it.
        if(context == null){
            return userAgent;
        }
        if(userAgent == null){
            // The platform default user agent is read from a temporary WebView, which is destroyed
            // right after.
            WebView webView = new WebView(context);
            userAgent = webView.getSettings().getUserAgentString();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
        return userAgent;
    }

    /**ネットワーク接続状態を取得*/
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null){
            return false;
        }
        @SuppressLint("MissingPermission")
        NetworkCapabilities caps =  cm.getNetworkCapabilities(cm.getActiveNetwork());
        if(caps == null){
            return false;
        }
        // Only Wi-Fi or cellular transport counts as connected; other transports such as Ethernet
        // give false.
        boolean isConnect = false;
        if( !isConnect ){
            isConnect = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        if( !isConnect ){
            isConnect = caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        }
        return isConnect;
    }

    // タイムアウト時間が経過した場合を想定し非同期で通信を行う
    public static class HttpRunnable implements Runnable {

        /**
         * Written by run on the worker thread and read by getResult on the caller; stays null
         * unless a 200 response arrives.
         */
        public String result;
        public final String url;
        public final int timeout;
        public final String userAgent;

        // コンストラクタ
        public HttpRunnable(String url, int timeout, String userAgent) {
            this.url = url;
            this.timeout = timeout;
            this.userAgent = userAgent;
        }

        // HTTPリクエストした値を返す
        public String getResult() {
            return this.result;
        }

        @Override
        public void run() {

            try {
                GNSHttpConnection con = new GNSHttpConnection();
                // Connect timeout is fixed at 1 s; the read timeout uses the caller's seconds,
                // e.g. 3 gives 3000 ms.
                con.setUrl(url).setConnectTimeout(1000).setReadTimeout(timeout * 1000);
                if( userAgent != null ){
                    con.setUserAgent(userAgent);
                }
                con.execute();

                int status = con.getResponseCode();
                // execute can return false without throwing on a non-200 status, so the status is
                // checked here and turned into code 1011, which is only logged.
                if( status != 200 ){
                    Log.e("GNUtil", "HTTP STATUS_CODE="+status);
                    throw new GNSException(1011);
                }
                result = con.getResponse();

            } catch (GNSException e) {
                Log.e("GNUtil", "GNSException",e);
            } catch (Exception e) {
                Log.e("GNUtil", "Exception", e);
            }
        }
    }
}
