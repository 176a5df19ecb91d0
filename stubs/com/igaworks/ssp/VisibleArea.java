// Stand-in for the AdPopcorn SSP SDK's visible-area measure (com.igaworks.ssp): the share of a
// view's area that is on screen, 0 to 100.
package com.igaworks.ssp;

import android.graphics.Rect;
import android.view.View;

public final class VisibleArea {
    private VisibleArea() {}

    public static int percentOf(View view) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) return 0;
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) return 0;
        long visible = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return (int) Math.min(100, visible * 100 / total);
    }
}
