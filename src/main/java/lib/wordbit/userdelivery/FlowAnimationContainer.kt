/*
 * Hosts a card's tappable area and plays a one-shot Lottie overlay each time addLottie is called.
 * The overlay is removed when its animation ends, and quick repeated calls stack several overlays
 * at once.
 */
package lib.wordbit.userdelivery

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import lib.wordbit.R

class FlowAnimationContainer constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    private val inflater = LayoutInflater.from(context)

    val layoutInflater: LayoutInflater
        get() = inflater

    fun addLottie() {
        // attachToRoot is false so the params below apply, and the cast later requires the
        // layout's root to be a LottieAnimationView.
        val view = inflater.inflate(R.layout.layout_lottie_item, this, false)
        // Uses the container's current height minus 50 px, so it is only meaningful after the
        // container has been laid out.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.height - 50)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        addView(view, layoutParams)
        // Remove the animation view once it has finished playing
        (view as LottieAnimationView).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Listeners are cleared before removal so the discarded view holds no reference to
                // this container.
                view.removeAllAnimatorListeners()
                removeView(view)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
