package lib.page.core.ui.slidetounlock.sliders;

import lib.page.core.ui.slidetounlock.ISlidingData;

/**
 * Progress combines the horizontal and vertical progress as a radial distance.
 */
public class RadialSlider extends RectangleSlider {

    /**
     * Euclidean length of the two axis progresses. Example: 0.6 and 0.8 give 1.0.
     */
    @Override
    public float progress(ISlidingData data, int x, int y) {
        float verticalProgress = vertical.progress(data, x, y);
        float horizontalProgress = horizontal.progress(data, x, y);
        return (float) Math.sqrt(verticalProgress * verticalProgress + horizontalProgress * horizontalProgress);
    }
}
