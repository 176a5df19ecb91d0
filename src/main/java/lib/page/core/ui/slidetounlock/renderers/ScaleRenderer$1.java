/*
 * Animates a scaled view back to its starting bounds and its progress back to zero. The delta
 * fields and startProgress hold the view's offsets from its start rect, and its progress, at the
 * moment the animation began. Each frame scales these by a fraction that falls from 1 to 0 and
 * writes the result into the layout params.
 */
package lib.page.core.ui.slidetounlock.renderers;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import lib.page.core.ui.slidetounlock.ISlidingData;

class ScaleRenderer$1 implements ValueAnimator.AnimatorUpdateListener {

    public int deltaLeft;

    public int deltaRight;

    public int deltaTop;

    public int deltaBottom;

    public ViewGroup.MarginLayoutParams layoutParams;

    public View view;

    public float startProgress;

    public ISlidingData data;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Reversed fraction, 1 on the first frame and 0 on the last, so the bounds end exactly on
        // the start rect. Example: start left 40 with deltaLeft -40 gives a margin of 0 at first,
        // 20 halfway and 40 at the end.
        float animatedFraction = 1.0f - valueAnimator.getAnimatedFraction();
        this.layoutParams.leftMargin = this.data.getChildStartRect().left + ((int) (this.deltaLeft * animatedFraction));
        this.layoutParams.width = this.data.getChildStartRect().right + ((int) (this.deltaRight * animatedFraction)) - this.layoutParams.leftMargin;
        this.layoutParams.topMargin = this.data.getChildStartRect().top + ((int) (this.deltaTop * animatedFraction));
        this.layoutParams.height = this.data.getChildStartRect().bottom + ((int) (this.deltaBottom * animatedFraction)) - this.layoutParams.topMargin;
        this.view.setLayoutParams(this.layoutParams);
        this.data.setProgress(this.startProgress * animatedFraction);
    }
}
