// Stand-in for legacy Google Mobile Ads (play-services-ads): the creative, a plain solid view with the network's name.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {}

    public static TextView create(Context context) {
        TextView view = new TextView(context);
        view.setText("AdMob");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1A, 0x73, 0xE8));
        return view;
    }
}
