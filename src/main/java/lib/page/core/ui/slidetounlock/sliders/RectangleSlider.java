/*
 * Lets the touch move freely on both axes and reports progress as the larger of the horizontal and
 * vertical progress. The two axis sliders and the point are not created here and must be assigned
 * before use.
 */
package lib.page.core.ui.slidetounlock.sliders;

import android.graphics.Point;

import lib.page.core.ui.slidetounlock.ISlider;
import lib.page.core.ui.slidetounlock.ISlidingData;

public class RectangleSlider implements ISlider {

    public VerticalSlider vertical;
    public HorizontalSlider horizontal;
    public Point point;

    @Override
    public float progress(ISlidingData data, int x, int y) {
        float verticalProgress =  vertical.progress(data, x, y);
        float horizontalProgress =  horizontal.progress(data, x, y);
        return Math.max(verticalProgress, horizontalProgress);
    }

    @Override
    public Point constrain(ISlidingData data, float progress,  int x, int y) {
        // The raw touch point is returned unclamped, in a point object that is reused on each
        // call.
        point.x = x;
        point.y = y;
        return point;
    }

    @Override
    public boolean isInside(ISlidingData data) {
        return data.getChildStartRect().contains(data.getStartX(), data.getStartY());
    }
}
