// Stand-in for the Bidmad SDK's entry point (ad.helper.openbidding.BidmadCommon): starting answers
// at once on the main thread. setNoFill(true) makes every Bidmad stand-in load answer with no fill.
package ad.helper.openbidding;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import ad.helper.openbidding.initialize.BidmadInitializeListener;

public final class BidmadCommon {
    static boolean noFill = false;
    private static boolean initialized;

    private BidmadCommon() {}

    public static void setNoFill(boolean value) { noFill = value; }
    public static boolean isNoFill() { return noFill; }
    public static boolean isInitialized() { return initialized; }

    public static void initializeSdk(Context context, BidmadInitializeListener listener) {
        post(() -> {
            initialized = true;
            if (listener != null) listener.OnCompleted();
        });
    }

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Bidmad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x45, 0x27, 0xA0));
        return view;
    }
}
