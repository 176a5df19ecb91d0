package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

// Animation Listener 클래스
// Stops all three when the attached animation ends. A running animator that is cancelled here
// still fires its end listeners.
// Stops the three animators when the watched one ends; cancelling an animator that is not
// running does nothing.
class ShootingStarCancelListener(
    private val moveXAnimator: ObjectAnimator,
    private val moveYAnimator: ObjectAnimator,
    private val alphaAnimator: ObjectAnimator,
) : AnimatorListenerAdapter() {
    /**
     * Rotation is not in this set; only movement and fade stop when the attached animator ends.
     */
    override fun onAnimationEnd(animation: Animator) {
        // 애니메이션이 종료되면 나머지 애니메이터를 취소합니다.
        moveXAnimator.cancel()
        moveYAnimator.cancel()
        alphaAnimator.cancel()
    }
}
