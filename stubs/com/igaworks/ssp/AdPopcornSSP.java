// Stand-in for the AdPopcorn SSP SDK's entry point (com.igaworks.ssp.AdPopcornSSP): starts the SDK's
// CentralProcessor. setNoFill(true) makes every AdPopcorn stand-in load answer with no fill.
package com.igaworks.ssp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.igaworks.ssp.common.CentralProcessor;

public final class AdPopcornSSP {
    private static boolean noFill = false;

    private AdPopcornSSP() {}

    public static void setNoFill(boolean value) { noFill = value; }
    public static boolean isNoFill() { return noFill; }

    /** The app key from the manifest's "adpopcorn_app_key" meta-data. */
    private static String manifestAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString("adpopcorn_app_key") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void init(Context context) { init(context, manifestAppKey(context)); }

    public static void init(Context context, String appKey) { CentralProcessor.getInstance().init(context, appKey); }

    public static void init(Context context, SdkInitListener listener) { init(context, manifestAppKey(context), listener); }

    public static void init(Context context, String appKey, SdkInitListener listener) {
        CentralProcessor.getInstance().initWithListener(context, appKey, listener);
    }

    public static boolean isInitialized(Context context) { return CentralProcessor.getInstance().isInitialized(context); }

    public static void destroy() { CentralProcessor.getInstance().onDestroy(); }
}
