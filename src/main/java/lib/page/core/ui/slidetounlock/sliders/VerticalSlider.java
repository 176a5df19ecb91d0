/*
 * Turns a vertical touch position into a progress fraction and clamps it to the allowed span. minY
 * and maxY are the touch y values at which the child's top or bottom edge would meet the parent's
 * edge, and Direction picks which side of the start counts. BOTH is clamped here to the whole span
 * from minY to maxY.
 */
package lib.page.core.ui.slidetounlock.sliders;

import android.graphics.Point;

import lib.page.core.ui.slidetounlock.ISlider;
import lib.page.core.ui.slidetounlock.ISlidingData;

/**
 * Slide only along the vertical axis of the parent view.
 */
public class VerticalSlider implements ISlider {

    public Direction direction;

    public Point point;

    @Override
    public float progress(ISlidingData data, int x, int y) {
        int minY = minY(data);
        int maxY = maxY(data);

        // Example: parent height 1200, child top 200 and bottom 400, start y 250 give minY 50 and
        // maxY 1050. Then y 650 yields forward 400 / 800 = 0.5, and y 150 yields inverse 100 / 200
        // = 0.5.
        float fwdProgress = (float) (y - data.getStartY()) / (float) (maxY - data.getStartY());
        float invProgress = (float) (data.getStartY() - y) / (float) (data.getStartY() - minY);


        switch (direction){
            case FORWARD: return fwdProgress;
            case BOTH:
                // When the touch is at or above the start, BOTH falls through to the inverse
                // value.
                if (fwdProgress > 0) return fwdProgress;
            case INVERSE: return invProgress;
            default: return fwdProgress;
        }
    }

    @Override
    public Point constrain(ISlidingData data, float progress, int x, int y) {
        // The start side is clamped for one-way directions, and minY and maxY bound the position.
        switch (direction) {
            case FORWARD:
                if (y < data.getStartY())
                    y = data.getStartY();
                else if (y > maxY(data))
                    y = maxY(data);
                break;
            case BOTH:
                if (y < minY(data))
                    y = minY(data);
                else if (y > maxY(data))
                    y = maxY(data);
                break;
            case INVERSE:
                if (y > data.getStartY())
                    y = data.getStartY();
                else if (y < minY(data))
                    y = minY(data);
                break;
            default:
                break;
        }

        // x stays at the touch start, and the same point object is reused on each call.
        point.set(data.getStartX(), y);
        return point;
    }

    @Override
    public boolean isInside(ISlidingData data) {
        return data.getChildStartRect().contains(data.getStartX(), data.getStartY());
    }

    public final int minY(ISlidingData data) {
        // Smallest touch y that keeps the view's top edge inside the parent
        return data.getStartY() - data.getChildStartRect().top;
    }

    public final int maxY(ISlidingData data) {
        // Should not exceed the parent's bottom region
        return data.getParentDimen().height - (data.getChildStartRect().bottom - data.getStartY());
    }
}
