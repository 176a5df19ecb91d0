// Stand-in for the AdPopcorn SSP SDK's creative: a plain solid view with the network's name.
package com.igaworks.ssp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {}

    public static TextView create(Context context) {
        TextView view = new TextView(context);
        view.setText("AdPopcorn");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xF5, 0x7C, 0x00));
        return view;
    }

    public static void post(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }
}
