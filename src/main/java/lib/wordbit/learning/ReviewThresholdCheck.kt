package lib.wordbit.learning

/**
 * Reports whether reviewLaunchCount has reached five: 4 gives false and 5 gives true.
 */
class ReviewThresholdCheck {
    suspend operator fun invoke(reviewLaunchCount: Int) =
        reviewLaunchCount >= 5
}
