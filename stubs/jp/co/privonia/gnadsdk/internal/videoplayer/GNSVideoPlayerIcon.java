// Stands in for the Privonia video player icons, written from GNSVastVideoPlayerView: plain solid
// squares in three colours.
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GNSVideoPlayerIcon {
    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    public static Bitmap getMutedIcon() { return solid(Color.GRAY); }

    public static Bitmap getUnmutedIcon() { return solid(Color.WHITE); }

    public static Bitmap getReplayIcon() { return solid(Color.rgb(0x19, 0x76, 0xD2)); }
}
