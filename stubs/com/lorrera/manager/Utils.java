// Stand-in for the Lorrera mediation SDK's device and text helpers (com.lorrera.manager.Utils).
package com.lorrera.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import java.util.Locale;

public final class Utils {
    private Utils() {}

    public static String getSystemLanguage() { return Locale.getDefault().getLanguage(); }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm != null ? tm.getNetworkOperatorName() : null;
        return name != null ? name : "";
    }

    public static boolean isConnectNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** "Y" (any case) means the sort list loads in parallel. */
    /** "Y" when the sort list asked for parallel loading, else "N". */
    public static String checkParallelYn(String value) { return "Y".equalsIgnoreCase(value) ? "Y" : "N"; }

    /** The package of the app that opens the url, or null when none does. */
    public static String getBrowserPackageName(Context context, String url, boolean defaultOnly) {
        if (TextUtils.isEmpty(url)) return null;
        ResolveInfo info = context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0);
        return info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
    }

    public static void setEdgeToEdgeLayout(Window window) {
        if (window != null) WindowCompat.setDecorFitsSystemWindows(window, false);
    }

    public static void setEllipsizedText(TextView view, String text) {
        if (view == null) return;
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(text);
    }
}
