/*
 * Starts the Lottie animations on the content view of one binding and on the meaning view of the
 * other.
 */
package lib.wordbit.delivery.matching

import lib.wordbit.databinding.ItemMatchingGameBinding

fun playAnimationAction(contentBinding: ItemMatchingGameBinding, meanBinding: ItemMatchingGameBinding) {
    contentBinding.lottieMatchContent.playAnimation()
    meanBinding.lottieMatchMean.playAnimation()
}
