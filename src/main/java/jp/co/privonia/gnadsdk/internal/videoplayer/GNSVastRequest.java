/*
 * Fetches a VAST XML document over HTTP on a background thread, parses it, and reports the outcome
 * to a listener on the handler's thread. Nothing is set by a constructor, so the public fields
 * (context, tag, url, userAgent, logger, handler, listener) must be filled before calling request,
 * or parseXmlAsync when the XML is already in hand. Parsing follows one AdTagURI level: the
 * referenced document is fetched and attached to the first parser as its passback. The last parser
 * built stays in xmlParser for later use.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.content.Context;
import android.os.Handler;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNSHttpConnection;

/**
 * VAST経由で取得する広告のラッパー類をもつクラス
 * GNSVastRequest
 *
 * @class GNSVastRequest
 */
public class GNSVastRequest {

    public Context context;
    public String tag;
    public String url;
    public String userAgent;

    public GNAdLogger logger;
    public Handler handler;

    /**
     * Replaced on every parseXml call; after a success callback it holds the parser whose video ad
     * was found.
     */
    public GNSVastRequestListener listener;
    public GNSVastXmlParser xmlParser;

    /**
     * urlリクエスト実行
     * @method request
     */
    public void request(){

        // Runs on a new thread so network access stays off the caller's thread. A fetch failure
        // reports code 20001, while a null or empty response skips parsing and fires no callback
        // at all.
        Runnable run = new Runnable() {
            public void run() {
                try {

                    logger.debug(tag, "willStartLoadURL=" + url);

                    // httpGetを呼び Get要求(インターネットにデータ取得しに行く)
                    String xml = httpGet(url,2, userAgent);
                    logger.debug(tag, "didReceiveResponse=" + xml);

                    // xml内容をチェック
                    if( xml != null && xml != "") {
                        // parseXml posts the success or failure callback itself, so nothing more
                        // is sent here.
                        parseXml(xml);
                    }

                } catch (GNSException e) {
                    logger.error(
                            tag,
                            "execUrl GNSException occurred. Err:" + e.getCode() + " " +e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailure(new GNSException(20001));
                            }
                        }
                    });

                } catch (Exception e) {

                    logger.error(
                            tag,
                            "execUrl exception occurred. :" + e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailure(new GNSException(20001));
                            }
                        }
                    });
                }
            }
        };
        Thread thread = new Thread(run);
        thread.start();
    }

    /**
     * 取得済みのxmlを別スレッドでパースする
     * @method parseXmlAsync
     * @param   xml 広告のxmlデータ
     */
    public void parseXmlAsync(final String xml){

        // The XML is handed straight to parseXml without the null or empty check that request
        // applies.
        Runnable run = new Runnable() {
            public void run() {
                parseXml(xml);
            }
        };
        Thread thread = new Thread(run);
        thread.start();
    }

    /********************************************************************
     * httpGet
     **
     * @method httpGet
     * @param   urlStr  リクエストURL
     * @param   timeout タイムアウト [秒]
     * @return	返却されたレスポンストレンドレポートリクエスト結果(xml)
     * @throws  GNSException
     */
    public final String httpGet(String urlStr , int timeout, String userAgent) throws GNSException {

        GNSHttpConnection httpConnection = new GNSHttpConnection();
        httpConnection.setUrl(urlStr);
        // timeout is given in seconds; the value 2 used by the callers becomes a 2000 ms read
        // timeout.
        httpConnection.setReadTimeout(timeout * 1000);
        httpConnection.setRetryCount(5);
        if (userAgent != null){
            httpConnection.setUserAgent(userAgent);
        }

        // httpGetを呼び Get要求(インターネットにデータ取得しに行く)
        httpConnection.execute();

        // status 200 の時が正常終了
        final int responseCode = httpConnection.getResponseCode();
        // Only status 200 is accepted; any other code, even another 2xx, throws 1011, which the
        // callers turn into their own failure code.
        if (responseCode != 200) { // status 200 の時が正常終了
            logger.error(tag, "HTTP STATUS_CODE=" + responseCode);
            throw new GNSException(1011);
        }

        // xmlを取得する
        String xml = httpConnection.getResponse();
        return xml;
    }

    /**
     * 取得したxmlをパースする
     * @method parseXml
     * @param   xml 広告のxmlデータ
     */
    public void parseXml(String xml){

        logger.debug(tag, "execXmlParse");

        try {

            // A GNSException thrown here, or by the passback fetch below, is reported as 20021,
            // and any other exception as 9001.
            xmlParser = new GNSVastXmlParser(context, xml, logger.getLogPriority());

            // AdTagURIがある場合
            if( xmlParser.hasAdTagUri() == true){

                String passbackUrl = xmlParser.getAdTagUri();
                logger.debug(tag, "AdTagURI         : " + passbackUrl);

                logger.debug(tag, "willStartLoadURL=" + passbackUrl);

                // passbackをnet通信
                String passbackXml = httpGet(passbackUrl,2, userAgent);
                logger.debug(tag, "didReceiveResponse=" + passbackXml);
                // A null or empty passback body attaches no passback parser, and the video ad
                // check below still runs on the first parser.
                if( passbackXml != null && passbackXml != ""){

                    // Passbackのxmlをセット
                    GNSVastXmlParser xmlParser2 = new GNSVastXmlParser(context, passbackXml, logger.getLogPriority());
                    xmlParser.setPassbackParser(xmlParser2);
                    logger.debug(tag, "Passback xml response.");
                }

            }else{
                logger.debug(tag, "Direct VAST xml response.");
            }

            // VideoAdをセットしたかチェック
            String videoAd = "";
            if( xmlParser != null ){
                videoAd = xmlParser.getVideoAd();
            }
            // A null or empty video ad means failure 20011 even when every fetch succeeded.
            if( videoAd != null && !videoAd.isEmpty()) {

                logger.debug(tag, "VideoAd: " + videoAd );

                // 成功をcallback
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });

            }else{
                logger.warning(tag, "Failed load video Ad tag.");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure(new GNSException(20011));
                        }
                    }
                });

            }

        } catch (GNSException e) {
            logger.error(
                    tag,
                    "request GNSException occurred. Err:" + e.getCode() + " " +e.getMessage());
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
                    tag,
                    "request exception occurred. message:" + e.getMessage());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure(new GNSException(9001));
                    }
                }
            });

        }
    }
}
