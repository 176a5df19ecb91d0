/*
 * Starts the Lottie animation and returns without waiting for it to finish.
 */
package lib.wordbit.delivery.matching

import com.airbnb.lottie.LottieAnimationView

suspend fun playAnimationWithCoroutine(lottieAnimationView: LottieAnimationView) {
    lottieAnimationView.playAnimation()
}
