// Stands in for the AdMixer SDK AXAdVideo engine view, written from the ad view that hosts it: a load
// fills it with a placeholder naming the network (see AXAdCore).
package com.mitetix.admixer.common.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AXAdVideo extends FrameLayout {
    private final AXAdCore core = new AXAdCore();

    public AXAdVideo(Context context) {
        super(context);
    }

    public Object sendCommand(int serial, Object value, Object bundle) {
        return core.sendCommand(serial, value, bundle, () -> {
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("AdMixer");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0xF5, 0x7C, 0x00));
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        });
    }
}
