// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

public class DeviceUtils {
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_TABLET = 2;

    public static int getDeviceType() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? TYPE_TABLET : TYPE_PHONE;
    }
}
