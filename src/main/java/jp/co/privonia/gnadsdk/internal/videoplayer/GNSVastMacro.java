/*
 * Static helpers that fill VAST tracking URL macros: each has-method tests whether a placeholder
 * text occurs, and the matching replace-method substitutes only its first occurrence. The inview
 * ratio, content playhead and timestamp values are URL-encoded as UTF-8 before insertion, and an
 * encoding failure returns the URL unchanged; the error code goes in as a plain number from
 * GNSVastErrorCode. No state is shared, so the methods can be called in any order.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GNSVastMacro {

    /**
     * Splits milliseconds into hours, minutes, seconds and millis; for example 3723456 yields
     * 01:02:03.456. Hours wrap modulo 24, so 25 hours prints as 01.
     */
    public static String formatTime(int milisec){
        return String.format(
            "%02d:%02d:%02d.%03d",
            ((milisec / (1000 * 60 * 60)) % 24),
            ((milisec / (1000 * 60)) % 60),
            ((milisec / 1000) % 60 ),
            (milisec % 1000)
        );
    }

    public static String replaceInviewRatio(String tracking, float ratio){

        String returnTracking = tracking;

        try {
            // Locale.US keeps a dot as the decimal separator whatever the device locale, so 0.5
            // becomes 0.500; digits and the dot pass through URL encoding unchanged.
            returnTracking = tracking.replaceFirst(
                    "\\$\\{inview_ratio\\}",
                    URLEncoder.encode(String.format(Locale.US, "%.3f", ratio), "UTF-8"));
        }catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return returnTracking;
    }

    public static String replaceContentPlayhead(String tracking, int milisec){
        String returnTracking = tracking;

        try {
            returnTracking = tracking.replaceFirst(
                    "\\[CONTENTPLAYHEAD\\]",
                    URLEncoder.encode(formatTime(milisec), "UTF-8"));
        }catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return returnTracking;
    }

    public static boolean hasContentPlayhead(String tracking){
        if( tracking.indexOf("[CONTENTPLAYHEAD]") != -1)
            return true;
        else
            return false;
    }

    public static String replaceErrorCode(String tracking, int errorCode){
        String returnTracking = tracking;
        returnTracking = tracking.replaceFirst(
                "\\[ERRORCODE\\]",
                String.valueOf(GNSVastErrorCode.toVastErrorCode(errorCode)));
        return returnTracking;
    }

    public static boolean hasErrorCode(String tracking){
        if( tracking.indexOf("[ERRORCODE]") != -1)
            return true;
        else
            return false;
    }

    public static boolean hasInviewRatio(String tracking){
        if( tracking.indexOf("${inview_ratio}") != -1)
            return true;
        else
            return false;
    }

    public static boolean hasTimestamp(String tracking){
        if( tracking.indexOf("[TIMESTAMP]") != -1)
            return true;
        else
            return false;
    }

    public static String replaceTimestamp(String tracking) {

        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String tsPre = df.format(date);

        // 2017-03-06T12:00:00.000+09:00形式に編集する
        String tsPost = tsPre;
        // The Z pattern gives an offset such as +0900, making the string 28 characters long;
        // inserting a colon before its last two digits turns it into +09:00.
        if( tsPre.length() >= 28 ){
            tsPost = tsPre.substring(0,26) + ":" + tsPre.substring(26,28);
        }

        String returnTracking = tracking;
        try {
            returnTracking = tracking.replaceFirst(
                    "\\[TIMESTAMP\\]",
                    URLEncoder.encode(tsPost, "UTF-8"));
        }catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return returnTracking;
    }
}
