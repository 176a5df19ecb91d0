// Stands in for the Privonia SDK-to-VAST error code mapping, written from GNSVastMacro: SDK codes
// 200xx map onto the VAST 100-900 ranges by their hundreds; others become 900 (undefined error).
package jp.co.privonia.gnadsdk.internal.videoplayer;

public class GNSVastErrorCode {
    public static int toVastErrorCode(int errorCode) {
        if (errorCode >= 100 && errorCode < 1000) return errorCode;
        int hundreds = (errorCode % 1000) / 100;
        return hundreds >= 1 && hundreds <= 9 ? hundreds * 100 : 900;
    }
}
