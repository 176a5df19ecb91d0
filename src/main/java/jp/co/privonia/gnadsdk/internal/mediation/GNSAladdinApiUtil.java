/*
 * Builds and sends blocking HTTP GET requests. fetchZoneInfo adds device, app, limit and location
 * data as query parameters to a base URL and sends it through sendGet. sendGet returns the status
 * code and body in a WebAPIResult. sendImpression repeats a failed GET up to three times.
 * reportEvent has an empty body.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNSHttpConnection;
import jp.co.privonia.gnadsdk.common.GNSLocation;
import jp.co.privonia.gnadsdk.common.GNSTermUtil;

/**
 * Aladdin APIを叩くためのクラス.
 */
public class GNSAladdinApiUtil {

    /**
     * 端末情報を付与したURLでAPIを呼び出す.
     *
     * @param context  コンテキスト
     * @param aladdinApiUrl ベースとなるURL(API URL)
     * @param zoneId  ゾーンID
     * @return API結果
     */
    public static WebAPIResult fetchZoneInfo(Context context, String aladdinApiUrl, String zoneId,
                                     GNAdLogger logger, String userAgent, GNSLocation gnsLocation, boolean isTest) {

        // Only the language of the default locale is sent.
        Locale locale = Locale.getDefault();

        WebAPIResult apiResult = null;
        String apiUrlBase = aladdinApiUrl;
        Uri.Builder urlBuilder = Uri.parse(apiUrlBase).buildUpon();
        String carrier = GNSTermUtil.getCarrierName(context);
        Point displaySize = GNSTermUtil.getDisplaySize(context);

        urlBuilder.appendQueryParameter("ver", "6.2.1");
        urlBuilder.appendQueryParameter("zoneid", zoneId);
        urlBuilder.appendQueryParameter("tkf", "1");
        // The carrier is sent only when it is non-empty, so getCarrierName must not return null.
        if (carrier.length() > 0) {
            urlBuilder.appendQueryParameter("carr", carrier);
        }
        urlBuilder.appendQueryParameter("idfa", GNSPrefUtil.getIdfa(context));
        // The value is inverted: "0" when limit-ad-tracking is on, "1" when it is off.
        urlBuilder.appendQueryParameter("adtk", GNSPrefUtil.isLimitAdTrackingEnabled(context) ? "0" : "1");
        urlBuilder.appendQueryParameter("ua", userAgent);
        urlBuilder.appendQueryParameter("dvmd", Build.MODEL);
        urlBuilder.appendQueryParameter("apid", GNSTermUtil.getAppId(context));
        urlBuilder.appendQueryParameter("lang", locale.getLanguage());
        urlBuilder.appendQueryParameter("apnm", GNSTermUtil.getPackageName(context));
        // Sends the static limit from GNSMediationAdTerm, 0 unless something sets it.
        urlBuilder.appendQueryParameter("ran", String.valueOf(GNSMediationAdTerm.getLimit()));
        // Screen width and height are sent only together, and only when both are positive.
        if (displaySize.x >0  && displaySize.y >0  ) {
            urlBuilder.appendQueryParameter("scw", String.valueOf(displaySize.x));
            urlBuilder.appendQueryParameter("sch", String.valueOf(displaySize.y));
        }

        // Coordinates are sent only when both are non-empty. Both strings must be non-null.
        if (gnsLocation.latitude.length() > 0 && gnsLocation.longitude.length() > 0){
            urlBuilder.appendQueryParameter("lati", gnsLocation.latitude);
            urlBuilder.appendQueryParameter("long", gnsLocation.longitude);
        }
        logger.debug("Api", "apiZoneId=" + zoneId);
        logger.debug("Api", "apiurl=" + urlBuilder.build().toString());

        // Always passes true, so zone requests use 5-second connect and read timeouts.
        apiResult = sendGet(urlBuilder.build().toString(), logger, userAgent, true);

        return apiResult;
    }

    /**
     * URLにGetリクエストする.
     *
     * @param url URL
     * @param logger ロガー
     * @param userAgent ユーザーエージェント
     * @param isTest trueならタイムアウト5秒、falseなら2秒
     * @return 結果
     */
    public static WebAPIResult sendGet(String url, GNAdLogger logger, String userAgent, boolean isTest){
        // Starts at statusCode -2 with an empty body, which is what callers see if the request
        // throws before a code is read.
        WebAPIResult apiResult = new WebAPIResult();
        try {
            GNSHttpConnection connection = null;
            connection = new GNSHttpConnection();
            connection.setUrl(url);
            // For example, true gives 5000 ms connect and 5000 ms read, and false gives 2000 ms
            // each.
            if (isTest){
                connection.setConnectTimeout(5000).setReadTimeout(5000);
            } else {
                connection.setConnectTimeout(2000).setReadTimeout(2000);
            }
            if (userAgent != null && userAgent.length() > 0) {
                connection.setUserAgent(userAgent);
            }
            connection.execute();
            apiResult.statusCode = connection.getResponseCode();
            // The body is read only for 200. Any other code keeps the empty response.
            if (apiResult.statusCode == 200) {
                apiResult.response = connection.getResponse();
                logger.debug("Api", "apiResult.response=" + apiResult.response);
            } else {
                logger.error("Api", "STATUS_CODE=" + apiResult.statusCode);
            }
        } catch (GNSException e) {
            logger.error("Api", e.getMessage());
        }
        return apiResult;
    }

    /**
     * インプレッションURLへ送信する(失敗時は最大3回リトライ).
     *
     * @param context コンテキスト
     * @param logger ロガー
     * @param userAgent ユーザーエージェント
     * @param idfa idfa
     * @param impUrl Imp送信URL
     */

    public static void sendImpression(final Context context,
                               final String type, final String adTagName, final GNAdLogger logger,
                               final String userAgent, final String idfa, final String spotNumber,
                               final String extra1, final String impUrl) {
        // At most four GETs in all, each retry preceded by a one-second sleep. For example, a
        // first 500 followed by a 200 on the first retry makes two requests and one sleep.
        WebAPIResult apiResult = sendGet(impUrl, logger, userAgent, true);
        logger.debug("Api", "send impurl=" + impUrl);

        // retry max 3 times
        if (apiResult.statusCode != 200){
            for (int i = 1; i <= 3; i++) {
                try {
                    TimeUnit.SECONDS.sleep(1);

                    apiResult = sendGet(impUrl, logger, userAgent, true);
                    logger.debug("Api", "send retry impurl=" + impUrl);
                    if (apiResult.statusCode == 200){
                        break;
                    }
                } catch (InterruptedException e) {
                    // An interrupt during the wait stops all further retries.
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * イベント送信(処理なし).
     */
    public static void reportEvent(final String type, final String adTagName, final GNAdLogger log,
                             final String userAgent, final String idfa, final String spotNumber) {
    }

    /**
     * WebAPIの結果を格納しておくクラス.
     */
    public static class WebAPIResult {
        public String response;
        public int statusCode;

        public WebAPIResult() {
            response = "";
            // -2 marks "no response code", which no HTTP status uses.
            statusCode = -2;
        }
    }
}
