/*
 * Turns a horizontal touch position into a progress fraction and clamps it to the allowed span.
 * The span runs from minX to maxX, the touch x values at which the child's left or right edge
 * would meet the parent's edge. Direction picks which side of the start counts. constrain() pins y
 * to the start and reuses one Point.
 */
package lib.page.core.ui.slidetounlock.sliders;

import android.graphics.Point;

import lib.page.core.ui.slidetounlock.ISlider;
import lib.page.core.ui.slidetounlock.ISlidingData;

/**
 * Slide only along the horizontal axis of the parent view.
 */
public class HorizontalSlider implements ISlider {

    public Direction direction;

    /**
     * Reused by every constrain() call, so a caller that keeps the result must copy it before the
     * next call.
     */
    public Point point = new Point();

    public HorizontalSlider() {
        this(Direction.FORWARD);
    }

    public HorizontalSlider(Direction direction){
        this.direction = direction;
    }

    @Override
    public float progress(ISlidingData data, int x, int y) {
        int minX = minX(data);
        int maxX = maxX(data);

        // Example: parent width 1000, child left 100 and right 300, start x 150 give minX 50 and
        // maxX 850. Then x 500 yields forward 350 / 700 = 0.5, and x 100 yields inverse 50 / 100 =
        // 0.5. A zero span gives an infinite or NaN float rather than an exception.
        float fwdProgress = (float) (x - data.getStartX()) / (float) (maxX - data.getStartX());
        float invProgress = (float) (data.getStartX() - x) / (float) (data.getStartX() - minX);


        switch (direction){
            case FORWARD: return fwdProgress;
            case BOTH:
                // When forward progress is zero or negative, meaning the touch is at or left of
                // the start, BOTH falls through to the inverse value.
                if (fwdProgress > 0) return fwdProgress;
            case INVERSE: return invProgress;
            default: return fwdProgress;
        }
    }

    @Override
    public Point constrain(ISlidingData data, float progress, int x, int y) {
        final int minX = minX(data);
        final int maxX = maxX(data);

        switch (direction) {
            case FORWARD:
                if (x > maxX)
                    x = maxX;
                if (x < data.getStartX())
                    x = data.getStartX();
                break;
            case BOTH:
                break;
            case INVERSE:
                if (x < minX)
                    x = minX;
                if (x > data.getStartX())
                    x = data.getStartX();
                break;
            default:
                break;
        }

        point.set(x, data.getStartY());
        return point;
    }

    @Override
    public boolean isInside(ISlidingData data) {
        return data.getChildStartRect().contains(data.getStartX(), data.getStartY());
    }

    public final int minX(ISlidingData data) {
        // Smallest touch x that keeps the view's left edge inside the parent
        return data.getStartX() - data.getChildStartRect().left;
    }

    public final int maxX(ISlidingData data) {
        // Should not exceed the parent's right region
	    return data.getParentDimen().width - (data.getChildStartRect().right - data.getStartX());
    }
}
