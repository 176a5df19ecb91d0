// Stands in for the AdMixer SDK ad engine behind the ad views, written from BaseAdView's
// reflective sendCommand calls (1 = set the ad view, 2 = set its frame, 3 = load, 4 = stop,
// 6 = the loaded ad's data). A load answers the ad view on the main thread with onAdLoaded, or
// with onFailed(1, "no fill") when noFill is set.
package com.mitetix.admixer.common.core;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

final class AXAdCore {
    /** A test sets this to make every load answer no-fill. */
    static volatile boolean noFill = false;

    private Object adView;
    private Rect frame;
    private JSONObject data;
    private boolean stopped;

    interface Filler {
        void fill();
    }

    Object sendCommand(int serial, Object value, Object bundle, Filler filler) {
        switch (serial) {
            case 1:
                adView = value;
                return null;
            case 2:
                frame = (Rect) value;
                return null;
            case 3:
                stopped = false;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (stopped) return;
                    if (noFill) {
                        call("onFailed", new Class<?>[]{int.class, String.class}, 1, "no fill");
                        return;
                    }
                    try {
                        data = new JSONObject().put("dsp_name", "admixer");
                    } catch (JSONException e) {
                        data = new JSONObject();
                    }
                    if (filler != null) filler.fill();
                    call("onAdLoaded", new Class<?>[0]);
                });
                return null;
            case 4:
                stopped = true;
                return null;
            case 6:
                return data;
            default:
                return null;
        }
    }

    private void call(String method, Class<?>[] types, Object... args) {
        if (adView == null) return;
        try {
            java.lang.reflect.Method m = adView.getClass().getMethod(method, types);
            m.setAccessible(true);
            m.invoke(adView, args);
        } catch (ReflectiveOperationException e) {
            android.util.Log.e("AdMixer", "callback " + method + " failed", e);
        }
    }
}
