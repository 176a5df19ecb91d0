// Stands in for the AdMixer SDK player button images, written from NativeAdVideoView: plain solid
// squares (the skip image is lighter once skipping is allowed).
package com.mitetix.admixer.common.core;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ButtonImages {
    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    public static Bitmap getSkipImage(int remainSeconds) { return solid(remainSeconds > 0 ? Color.DKGRAY : Color.LTGRAY); }

    public static Bitmap getMutedImage() { return solid(Color.GRAY); }

    public static Bitmap getUnmutedImage() { return solid(Color.WHITE); }

    public static Bitmap getClickImage() { return solid(Color.rgb(0xF5, 0x7C, 0x00)); }
}
