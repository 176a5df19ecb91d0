// Stands in for the APS (Amazon Publisher Services) SDK's ad serving: the no-fill switch, main-thread
// callbacks and placeholder markup shared by the DTB* stand-ins. Written from lib.page.core.ad.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public final class APSStandIn {
    /** A test sets this to make every bid request answer no-fill. */
    public static volatile boolean noFill = false;

    static final String PLACEHOLDER_HTML =
            "<html><body style=\"margin:0;background:#E65100;color:#fff;display:flex;"
                    + "align-items:center;justify-content:center;font-family:sans-serif\">Amazon APS</body></html>";

    private APSStandIn() {}

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
