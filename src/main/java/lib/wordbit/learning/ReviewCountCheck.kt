package lib.wordbit.learning

/**
 * Reports whether a count is at least four: 3 gives false and 4 gives true.
 */
class ReviewCountCheck {
    suspend operator fun invoke(count: Int) =
        count >= 4
}
