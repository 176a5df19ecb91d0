// Stands in for the Privonia ad SDK device/app helper, written from GNSAladdinApiUtil.
package jp.co.privonia.gnadsdk.common;

import android.content.Context;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class GNSTermUtil {
    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    public static Point getDisplaySize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static String getPackageName(Context context) { return context.getPackageName(); }

    public static String getAppId(Context context) { return context.getPackageName(); }
}
