/*
 * Slides a dragged view back to its resting place. Each frame scales the translation and progress
 * recorded at the start by a fraction that falls from 1 to 0, ending at zero offset and zero
 * progress.
 */
package lib.page.core.ui.slidetounlock.renderers;

import android.animation.ValueAnimator;
import android.view.View;

import lib.page.core.ui.slidetounlock.ISlidingData;

class TranslateRenderer$1 implements ValueAnimator.AnimatorUpdateListener {

    public float translationX;

    public float translationY;

    public View view;

    public float startProgress;

    public ISlidingData data;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = 1.0f - valueAnimator.getAnimatedFraction();
        this.view.setTranslationX(this.translationX * animatedFraction);
        this.view.setTranslationY(this.translationY * animatedFraction);
        this.data.setProgress(this.startProgress * animatedFraction);
    }
}
