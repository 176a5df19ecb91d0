/*
 * When the return animation ends, drops the renderer's reference to it, so a later cancel() has
 * nothing to stop.
 */
package lib.page.core.ui.slidetounlock.renderers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TranslateRenderer$2 extends AnimatorListenerAdapter {

    public TranslateRenderer renderer;

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.renderer.animator = null;
    }
}
