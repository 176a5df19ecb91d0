package lib.wordbit.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import lib.wordbit.R

/**
 * Plays the catch animation over the screen, one Lottie view per call, each removed when it
 * ends (then onEnd runs). While a locking animation plays, touches to the views below are held
 * back; hasAnimations tells whether any is still playing.
 */
class LottieAnimationContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var locks = 0

    fun hasAnimations(): Boolean = childCount > 0

    fun addAnimation(lock: Boolean = false, speed: Float = 1f, onEnd: () -> Unit) {
        val view = LottieAnimationView(context)
        view.setAnimation(R.raw.match_finish_lottie)
        view.speed = speed
        view.repeatCount = 0
        if (lock) locks++
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        view.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                removeView(view)
                if (lock) locks--
                onEnd()
            }
        })
        view.playAnimation()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = locks > 0 || super.onInterceptTouchEvent(ev)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = if (locks > 0) true else super.dispatchTouchEvent(ev)
}
