// Stand-in for the Lorrera mediation SDK's creative: a plain solid view with the network's name.
package com.lorrera.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class Placeholder {
    /** When true, every load through the Lorrera stand-ins answers with no fill. */
    static boolean noFill = false;

    private Placeholder() {}

    static TextView create(Context context) {
        TextView view = new TextView(context);
        view.setText("Lorrera");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        return view;
    }
}
