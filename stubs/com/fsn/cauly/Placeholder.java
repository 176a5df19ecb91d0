// Stand-in for the Cauly SDK's creative: a plain solid view with the network's name. setNoFill(true)
// makes every Cauly stand-in load answer with no fill.
package com.fsn.cauly;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class Placeholder {
    static boolean noFill = false;

    private Placeholder() {}

    public static void setNoFill(boolean value) { noFill = value; }
    public static boolean isNoFill() { return noFill; }

    public static TextView create(Context context) {
        TextView view = new TextView(context);
        view.setText("Cauly");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x00, 0x96, 0x88));
        return view;
    }

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
