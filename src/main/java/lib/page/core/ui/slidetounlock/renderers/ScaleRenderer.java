/*
 * Grows a view from its starting rectangle toward the full parent as progress rises, by rewriting
 * the margins and size in its MarginLayoutParams. reset() restores the start bounds and full
 * opacity, finish() fades the view out, and cancel() stops any return animation held in animator.
 */
package lib.page.core.ui.slidetounlock.renderers;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import lib.page.core.ui.slidetounlock.IRenderer;
import lib.page.core.ui.slidetounlock.ISlidingData;

public class ScaleRenderer implements IRenderer {

    /**
     * Running return animation, or null; the end listener and cancel() clear it.
     */
    public ValueAnimator animator;

    @Override
    public void render(ISlidingData data, View view, float progress, Point p) {
        // Each edge moves linearly toward the matching parent edge. Example: parent width 1000,
        // child left 100 and right 300, progress 0.5 gives right 300 + 350 = 650 and left 100 - 50
        // = 50, so width 600; at progress 1 the view spans 0 to 1000.
        int deltaRight = data.getParentDimen().width  - data.getChildStartRect().right;
        int right = (int)(data.getChildStartRect().right + deltaRight * progress);

        int deltaLeft = data.getChildStartRect().left;
        int left = (int)(data.getChildStartRect().left - deltaLeft * progress);

        int deltaBottom = data.getParentDimen().height - data.getChildStartRect().bottom;
        int bottom = (int)(data.getChildStartRect().bottom + deltaBottom * progress);

        int deltaTop = data.getChildStartRect().top;
        int top = (int)(data.getChildStartRect().top - deltaTop * progress);

        // The cast throws if the view's layout params are not margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Apply the interpolated bounds to the view
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.width = right - left;
        layoutParams.height = bottom - top;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public int reset(final ISlidingData data, final View view) {
        // Reset view margin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = data.getChildStartRect().left;
        layoutParams.topMargin = data.getChildStartRect().top;
        layoutParams.width = data.getChildStartRect().right - layoutParams.leftMargin;
        layoutParams.height = data.getChildStartRect().bottom - layoutParams.topMargin;
        view.setAlpha(1f);
        view.setLayoutParams(layoutParams);
        data.setProgress(0);
        // Returns 0 as the duration because the reset is applied at once.
        return 0;
    }

    @Override
    public int finish(ISlidingData data, View view) {
        final int duration = 300;
        view.animate().alpha(0f).setDuration(duration).start();
        // Returns the fade length in milliseconds, the same value passed to the animation.
        return duration;
    }

    @Override
    public void cancel() {
        if (animator != null){
            animator.cancel();
            animator = null;
        }
    }
}
