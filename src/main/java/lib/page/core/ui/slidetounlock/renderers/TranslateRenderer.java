/*
 * Moves a view by translation so that it follows the given point, ignoring progress. reset()
 * clears the offset and restores opacity, and finish() animates opacity to full over 300 ms.
 */
package lib.page.core.ui.slidetounlock.renderers;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;

import lib.page.core.ui.slidetounlock.IRenderer;
import lib.page.core.ui.slidetounlock.ISlidingData;

public class TranslateRenderer implements IRenderer {

    public ValueAnimator animator;

    @Override
    public void render(ISlidingData data, View view, float progress, Point p) {
        // The offset is the point minus the touch start. Example: start (100, 200) and point (160,
        // 200) give a translation of (60, 0).
        int deltaX = p.x - data.getStartX();
        int deltaY = p.y - data.getStartY();
        view.setTranslationX(deltaX);
        view.setTranslationY(deltaY);
    }

    @Override
    public int reset(ISlidingData data, View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1f);
        data.setProgress(0);
        return 0;
    }

    @Override
    public int finish(ISlidingData data, View view) {
        final int duration = 300;
        view.animate().alpha(1f).setDuration(duration).start();
        return duration;
    }

    @Override
    public void cancel() {
        if (animator!=null){
            animator.cancel();
            animator=null;
        }
    }
}
