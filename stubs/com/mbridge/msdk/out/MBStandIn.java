// Stands in for the Mintegral SDK's ad serving: the no-fill switch, main-thread callbacks and
// placeholder colours shared by the Mintegral stand-ins. Written from lib.page.core.ad and the
// Pangle mediation adapter for Mintegral.
package com.mbridge.msdk.out;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public final class MBStandIn {
    /** A test sets this to make every bid and load answer no-fill. */
    public static volatile boolean noFill = false;
    public static final int BACKGROUND = Color.rgb(0x00, 0x83, 0x8F);

    private MBStandIn() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
