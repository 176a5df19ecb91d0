/*
 * Clears the renderer's animator reference once the animation ends, so a later cancel() has
 * nothing to stop.
 */
package lib.page.core.ui.slidetounlock.renderers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScaleRenderer$2 extends AnimatorListenerAdapter {

    public ScaleRenderer renderer;

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.renderer.animator = null;
    }
}
