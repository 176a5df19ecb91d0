// Stands in for the PubMatic OpenWrap SDK's ad serving: the no-fill switch, main-thread callbacks
// and placeholder views shared by the OpenWrap stand-ins. Written from lib.page.core.ad.
package com.pubmatic.sdk.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class POBStandIn {
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean noFill = false;
    public static final int BACKGROUND = Color.rgb(0x6A, 0x1B, 0x9A);

    private POBStandIn() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("PubMatic");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(BACKGROUND);
        return view;
    }
}
