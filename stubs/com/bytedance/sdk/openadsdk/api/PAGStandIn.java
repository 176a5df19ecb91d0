// Stands in for the Pangle (PAG) SDK's ad serving: shared placeholder views, main-thread callbacks
// and the no-fill switch used by the PAG stand-ins in this package tree. Written from the callers
// in lib.page.core.ad and com.lorrera.adapters.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class PAGStandIn {
    /** A test sets this to make every load answer no-fill (code 20001). */
    public static volatile boolean noFill = false;
    public static final int NO_FILL_CODE = 20001;
    public static final String NO_FILL_MESSAGE = "no fill";

    private PAGStandIn() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        return view;
    }

    /** Covers the activity with a placeholder; a tap reports a click, then closes it. */
    public static void showFullscreen(Activity activity, String label, Runnable onShown, Runnable onClicked, Runnable onDismissed) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        TextView view = placeholder(activity, label);
        view.setOnClickListener(v -> {
            if (onClicked != null) onClicked.run();
            root.removeView(view);
            if (onDismissed != null) onDismissed.run();
        });
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onShown != null) onShown.run();
    }

    private static Context context;

    public static Context context() {
        return context;
    }

    public static void setContext(Context c) {
        if (c != null) context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }
}
