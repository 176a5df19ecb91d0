// Stands in for the AdMixer SDK device info, written from its callers: OS, model, the (absent)
// advertising ID, and whether the app is in the background.
package com.mitetix.admixer.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import java.util.List;

public class DeviceInfo {
    private static volatile DeviceInfo cached;

    public final String osVersion = Build.VERSION.RELEASE;
    public final String model = Build.MODEL;

    public static DeviceInfo collect(Context context) {
        cached = new DeviceInfo();
        return cached;
    }

    public static DeviceInfo getCachedInfo() { return cached; }

    public static String getOsVersion() { return Build.VERSION.RELEASE; }

    public static String getModel() { return Build.MODEL; }

    /** No advertising ID is available here. */
    public static String getAdId() { return ""; }

    public static boolean isAdIdLimited() { return true; }

    public static boolean isInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.processName.equals(context.getPackageName())) {
                return p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isDeviceInactive(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && !pm.isInteractive();
    }

    public static boolean shouldSkipReload(Context context) {
        return isDeviceInactive(context) || isInBackground(context);
    }
}
