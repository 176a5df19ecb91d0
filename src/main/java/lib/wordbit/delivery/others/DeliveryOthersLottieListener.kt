/*
 * Ends of the activity's Lottie animation use a shared counter to decide whether to play it once
 * more or hide the view.
 */
package lib.wordbit.delivery.others

import android.animation.Animator
import android.view.View
import kotlin.jvm.internal.Ref

class DeliveryOthersLottieListener(private val counter: Ref.IntRef, private val activity: DeliveryOthersActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // When the counter is 1, it is raised to 2 before the replay, so the next end hides the
        // view; any other value hides the view at once.
        if (counter.element == 1) {
            counter.element++
            activity.binding.lottieView.playAnimation()
        } else {
            activity.binding.lottieView.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
