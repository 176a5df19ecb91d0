// Stands in for the AdMixer SDK display helper, written from its callers.
package com.mitetix.admixer.common.util;

import android.content.Context;

public class DisplayUtil2 {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
