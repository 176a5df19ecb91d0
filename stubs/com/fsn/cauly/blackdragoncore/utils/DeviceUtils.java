// Stand-in for the Cauly SDK's device helper (com.fsn.cauly.blackdragoncore.utils.DeviceUtils).
package com.fsn.cauly.blackdragoncore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

public final class DeviceUtils {
    private DeviceUtils() {}

    /** Keeps an activity in its current orientation. */
    public static void lockOrientation(Context context) {
        if (context instanceof Activity) ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }
}
