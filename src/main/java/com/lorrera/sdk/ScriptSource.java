/*
 * Builds complete HTML pages, as strings, that load a third-party ad script and configure it with
 * a unit key, sizes and device details. Each public builder stands alone and keeps no state.
 * Caller and device values placed inside quoted JavaScript literals go through escapeJs first, and
 * keys that may be numeric go through jsNumberOrString. Builders that take a Context read the
 * advertising id from CommonUtils, and the last builder also reads the app version, carrier and
 * system language.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lorrera.manager.LogPrint;
import com.lorrera.manager.Utils;

import java.math.BigDecimal;
import java.util.Locale;

public class ScriptSource {

    private static String escapeJs(String value) {
        // String.valueOf turns a null argument into the text null, so a missing value is emitted
        // as the string 'null' instead of throwing.
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Codes below 0x20 cover newlines and tabs, which would break a single-line literal.
            // U+2028 and U+2029 are line terminators in older JavaScript string syntax. The
            // characters < > & are escaped so text such as </script> cannot close the surrounding
            // tag.
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029) {
                builder.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Emits a value as a bare JavaScript number when BigDecimal can parse it and it has no leading
     * zero, and otherwise as an escaped single-quoted string; null becomes the literal null. For
     * example, "12345" gives
     * 12345 and "ab12" gives 'ab12'. BigDecimal also accepts signs, decimals and exponents such as
     * 1E5, and those pass through unquoted.
     */
    private static String jsNumberOrString(String value) {
        if (value == null) {
            return "null";
        }
        // A zero followed by another digit stays quoted text, so "0123" keeps its leading zero; a
        // bare 0123 would drop the zero or be read as a legacy octal literal. "0.5" does not
        // match, because a dot follows the zero, so it is emitted as a number.
        if (value.matches("[+-]?0\\d.*")) {
            return "'" + escapeJs(value) + "'";
        }
        try {
            // The BigDecimal is built only to test the syntax and is then discarded. Values it
            // rejects, such as NaN, Infinity, an empty string or text with spaces, fall to the
            // catch and are quoted.
            new BigDecimal(value);
            return value;
        } catch (NumberFormatException e) {
            return "'" + escapeJs(value) + "'";
        }
    }

    /**
     * Builds a page whose inline script creates the partner widget with the key as its id, filling
     * its container, and passes the advertising id as deviceId.
     */
    public static String getCoupangScript(Context context, String mKey, String height) {
        return "<!DOCTYPE html>\n" +
            "<html>\n" +
            "<head>\n" +
            "<div style='height:" + TextUtils.htmlEncode(String.valueOf(height)) + "px;'>\n" +
            "  <script src='https://ads-partners.telvilia.com/g.js'></script>\n" +
            "  <script>\n" +
            "    new PartnersCoupang.G({\n" +
            "      id: " + jsNumberOrString(mKey) + ",\n" +
            "      width: '100%',\n" +
            "      height: '100%',\n" +
            "      bordered: false,\n" +
            "      subId: '12345678',\n" +
            "      deviceId: '" + escapeJs(CommonUtils.getAdid(context)) + "',\n" +
            "      isApp: true\n" +
            "    });\n" +
            "  </script>\n" +
            "</div></body>\n" +
            "</html>";
    }

    /**
     * Builds a page that loads the partner library and calls its setup function with the
     * advertising id, the media and section taken from the key, and three callbacks. Each callback
     * passes type, status and data (serialized with JSON.stringify) to window.AndroidInterface
     * when that object and the matching method exist, then logs the same values to the console.
     */
    public static String getMezzoScript(Context context, String mKey) {
        // The key must contain at least one underscore. "abc_def" gives media abc and section def,
        // and "a_b_c" uses only a and b. A key without an underscore makes strings[1] throw
        // ArrayIndexOutOfBoundsException on the log line below, and a null key throws
        // NullPointerException here.
        String[] strings = mKey.split("_");
        LogPrint.d("media : " + strings[0] + " section : " + strings[1]);
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "    <head>\n" +
                "        <script type=\"text/javascript\" src=\"https://advimg.ad-mapps.com/sdk/js/ver/3.0.0/ad_script.min.js\" charset=\"utf-8\"></script>\n" +
                "    </head>\n" +
                "    <body>\n" +
                "        <div id=\"adArea\">\n" +
                "            <!-- AD Area -->\n" +
                "        </div>\n" +
                "    \n" +
                "        <script type=\"text/javascript\" charset=\"utf-8\">\n" +
                "            mezzoAd({\n" +
                "                targetId: 'adArea',\n" +
                "                adid: '" + escapeJs(CommonUtils.getAdid(context)) + "',\n" +
                "                publisher: 1291,\n" +
                "                media: '" + escapeJs(strings[0]) +"',\n" +
                "                section: '" + escapeJs(strings[1]) + "',\n" +
                "                uAgeLevel: '1',\n" +
                "                keyword: '',\n" +
                "                closeBtn: false,\n" +
                "                closeBtnLocation: 3,\n" +
                "                callbacks: {\n" +
                "                    success: function (type, status, data) {\n" +
                "                       if (window.AndroidInterface && AndroidInterface.onSuccess) {\n" +
                "                             AndroidInterface.onSuccess(type, status, JSON.stringify(data));\n" +
                "                       }\n" +
                "                       console.log(\n" +
                "                            '[SUCCESS] type : ' + type + ' status : ' + status + ' data : ' + JSON.stringify(data)\n" +
                "                       );\n" +
                "                    },\n" +
                "                    fail: function (type, status, data) {\n" +
                "                    if (window.AndroidInterface && AndroidInterface.onFail) {\n" +
                "                      AndroidInterface.onFail(type, status, JSON.stringify(data));\n" +
                "                    }\n" +
                "                        console.log(\n" +
                "                            '[FAIL] type : ' + type + ' status : ' + status + ' data : ' + JSON.stringify(data)\n" +
                "                        );\n" +
                "                    },\n" +
                "                    event: function (type, status, data) {\n" +
                "                    if (window.AndroidInterface && AndroidInterface.onEvent) {\n" +
                "                       AndroidInterface.onEvent(type, status, JSON.stringify(data));\n" +
                "                    }\n" +
                "                        console.log(\n" +
                "                            '[EVENT] type : ' + type + ' status : ' + status + ' data : ' + JSON.stringify(data)\n" +
                "                        );\n" +
                "                    }          \n" +
                "                }\n" +
                "            });\n" +
                "        </script>\n" +
                "    </body>\n" +
                "</html>";
    }

    /**
     * Builds a page that sets the slot id and an empty passback as global variables in an earlier
     * script block, so both already exist when the later library script runs. A zero body margin
     * and a negative cabinet margin trim the space around the ad.
     */
    public static String getAcrossScript(String mKey, String height) {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />\n" +
                "    <style>\n" +
                "        body {\n" +
                "            margin: 0;\n" +
                "            padding: 0;\n" +
                "        }\n" +
                "        .div_mc_cabinet {\n" +
                "            margin: -4px;\n" +
                "        }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <script>\n" +
                "        acrossadx_ad_slot = " + jsNumberOrString(mKey) + ";\n" +
                "        acrossadx_ad_passback = \"\";\n" +
                "    </script>\n" +
                "    <script src=\"//adf.acrosspf.com/js/acrossadx.js\"></script>\n" +
                "</body>\n" +
                "</html>";
    }

    /**
     * Builds a page that centers an iframe of the given width and height, pointed at the partner
     * ad page, and then adds the partner tracking script to the document head. The area code, unit
     * id and page URL travel to that page as query parameters. The browser applies
     * encodeURIComponent to the unit id and the page URL after escapeJs has kept them intact
     * inside their literals.
     */
    public static String getNhnToastScript(String mKey, String areaCode, String pageUrl, String width, String height) {
        String unitId = mKey;

        LogPrint.d("unitId : " + unitId);
        LogPrint.d("ttx_ad_area_code : " + areaCode);

        // The inline script runs inside an immediately invoked function, so its ttx_ variables
        // stay local instead of becoming page globals.
        return "<!DOCTYPE html>\n" +
        "<html>\n" +
        "<head>\n" +
        "  <meta name='viewport' content='width=device-width, initial-scale=1.0'/>\n" +
        "  <style>\n" +
        "    body {\n" +
        "      margin: 0;\n" +
        "      padding: 0;\n" +
        "      display: flex;\n" +
        "      justify-content: center;\n" +
        "      align-items: center;\n" +
        "      height: 100vh;\n" +
        "    }\n" +
        "  </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "  <div id='ad-container'></div>\n" +
        "  <script type='text/javascript'>\n" +
        "    (function() {\n" +

        "      var ttx_pub_code = '1580939614';\n" +
        "      var ttx_ad_area_code = '" + escapeJs(areaCode) + "';\n" +
        "      var ttx_ad_area_pag = '" + escapeJs(unitId) + "';\n" +
        "      var ttx_w = '" + escapeJs(width) + "';\n" +
        "      var ttx_h = '" + escapeJs(height) + "';\n" +
                "      var ttx_page_url = '" + escapeJs(pageUrl) + "';\n" +
                "      var ttx_direct_url = 'https://mobwithsdk/postback';\n" +
                "      var adUrl = 'https://cdn.nhnace.com/libs/aceadlib.html';\n" +
                "      adUrl += '?pub_code=' + ttx_pub_code;\n" +
                "      adUrl += '&area_code=' + ttx_ad_area_code;\n" +
                "      adUrl += '&pag=' + encodeURIComponent(ttx_ad_area_pag);\n" +
                "      adUrl += '&page_url=' + encodeURIComponent(ttx_page_url);\n" +
                "      adUrl += '&direct_url=' + encodeURIComponent(ttx_direct_url);\n" +
                "      var iframe = document.createElement('iframe');\n" +
                "      iframe.frameBorder = '0';\n" +
                "      iframe.marginWidth = '0';\n" +
                "      iframe.marginHeight = '0';\n" +
                "      iframe.scrolling = 'no';\n" +
                "      iframe.width = ttx_w;\n" +
                "      iframe.height = ttx_h;\n" +
                "      iframe.allowTransparency = true;\n" +
                "      iframe.allow = 'browsing-topics; attribution-reporting';\n" +
                "      iframe.style.cssText = 'margin:0 auto; overflow:hidden; display:block;';\n" +
                "      iframe.src = adUrl;\n" +
                "      document.getElementById('ad-container').appendChild(iframe);\n" +
                "      var scriptElement = document.createElement('script');\n" +
                "      scriptElement.type = 'text/javascript';\n" +
                "      scriptElement.src = 'https://cdn.nhnace.com/libs/aceat.js?pub_code=' + ttx_pub_code;\n" +
                "      document.head.appendChild(scriptElement);\n" +
                "    })();\n" +
                "  </script>\n" +
                "</body>\n" +
                "</html>";
    }

    /**
     * Builds a page that loads the partner banner library and creates its object with fixed
     * settings (banner type, non-responsive, platform M) plus the script code, frame code and
     * size. Each caller value is escaped into a single-quoted literal, and the body margin is
     * zeroed.
     */
    public static String getMobonScript(String scriptCode, String frameCode, String width, String height) {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "  <meta charset='UTF-8'>\n" +
                "  <meta name='viewport' content='width=device-width, initial-scale=1.0'>\n" +
                "</head>\n" +
                "<body style='margin:0;padding:0;'>\n" +
                "  <script src='https://img.mobon.net/js/common/HawkEyesMaker.js'></script>\n" +
                "  <script>\n" +
                "    new HawkEyes({\n" +
                "      type: 'banner',\n" +
                "      responsive: 'N',\n" +
                "      platform: 'M',\n" +
                "      scriptCode: '"+ escapeJs(scriptCode) +"',\n" +
                "      width: '"+ escapeJs(width) +"',\n" +
                "      height: '"+ escapeJs(height) +"',\n" +
                "      frameCode: '"+ escapeJs(frameCode) +"',\n" +
                "      settings: {\n" +
                "        cntad: '3',\n" +
                "        cntsr: '1'\n" +
                "      }\n" +
                "    });\n" +
                "  </script>\n" +
                "</body>\n" +
                "</html>";
    }

    /**
     * Builds a compact page that loads the partner script, writes an empty target div at the
     * script's position with document.write, and calls the setup function with the key, slot, size
     * and device details. params is optional and read by position: params[0] is the slot number
     * (default empty), params[1] the width (default 320) and params[2] the height (default 50).
     * For example, {"7"} gives sspNo 7 at 320 by 50.
     */
    public static String getMobMixerScript(Context context, String mKey, String[] params) {
        // apiLevel is an int and is inserted without escaping. The other device values pass
        // through String.valueOf and escapeJs, so a null carrier or language appears as the text
        // null. userAdTrackingYn is always the fixed string Y.
        return "<!DOCTYPE html>" +
                "<head>" +
                "<meta charset=\"UTF-8\">" +
                "<meta name=\"viewport\" content=\"user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\">" +
                "<title>Direct SDK Script</title>" +
                "</head>" +
                "<body style='margin:0px;padding:0px;'>" +
                "<script src=\"https://img.mobwithad.com/ad/imgfile/mobmixer/sspScript.min.js\"" +
                "        delegate-ch=\"Sec-CH-UA Sec-CH-UA-Full-Version-List Sec-CH-UA-Platform Sec-CH-UA-Platform-Version Sec-CH-UA-Arch Sec-CH-UA-Bitness Sec-CH-UA-Model Sec-CH-UA-Mobile\"" +
                "        type=\"text/javascript\"></script>\n" +
                "<script type=\"text/javascript\">\n" +
                "    (function(){\n" +
                "        document.write(\"<div id='sspScript_div'></div>\");\n" +
                "        const adType = \"APP\";\n" +
                "        const sspId = \""+ escapeJs(mKey) +"\";\n" +
                "        const sspNo = \""+ escapeJs((params != null && params.length > 0) ? params[0] : "") +"\";\n" +
                "        const sspWidth = \""+ escapeJs((params != null && params.length > 1) ? params[1] : "320") +"\";\n" +
                "        const sspHeight = \""+ escapeJs((params != null && params.length > 2) ? params[2] : "50") +"\";\n" +
                "        const sspHref = window.location.href;\n" +
                "        const sspVer = \""+ escapeJs(String.valueOf(CommonUtils.getAppVersion(context))) +"\";\n" +
                "        const sdkVer = \"1.0.105\";\n" +
                "        const osType = \"Android\";\n" +
                "        const osVer = \""+ escapeJs(Build.VERSION.RELEASE) +"\";\n" +
                "        const apiLevel = \""+ Build.VERSION.SDK_INT +"\";\n" +
                "        const sspTelecom = \""+ escapeJs(String.valueOf(Utils.getCarrierName(context))) +"\";\n" +
                "        const sspGaid = \""+ escapeJs(CommonUtils.getAdid(context)) +"\";\n" +
                "        const deviceLanguage = \""+ escapeJs(String.valueOf(Utils.getSystemLanguage())) +"\";\n" +
                "        const userAdTrackingYn = "+ "\"Y\"" +";\n" +
                "        SspScriptMixerAd({'adType': adType, 'sspId': sspId, 'sspNo': sspNo, 'sspWidth': sspWidth, 'sspHeight': sspHeight, 'sspHref': sspHref, 'sspVer': sspVer, 'sdkVer': sdkVer, 'osType': osType, 'osVer': osVer, 'apiLevel': apiLevel, 'sspTelecom': sspTelecom, 'sspGaid': sspGaid, 'deviceLanguage' : deviceLanguage, 'userAdTrackingYn' : userAdTrackingYn});\n" +
                "    })();\n" +
                "</script>" +
                "</body>" +
                "</html>";
    }

}
