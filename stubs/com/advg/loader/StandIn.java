// Stand-in for the AdView SDK's creative: a plain "AdView" placeholder; setNoFill(true) makes every
// AdView stand-in load answer with no fill.
package com.advg.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class StandIn {
    static boolean noFill = false;

    private StandIn() {}

    public static void setNoFill(boolean value) { noFill = value; }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AdView");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        return view;
    }

    static void showFullScreen(Context context, Runnable onClick, Runnable onClosed) {
        if (!(context instanceof Activity)) return;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = placeholder(context);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
