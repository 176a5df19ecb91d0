/*
 * Clears the covers on the review screen's view model, doing nothing when the activity is null.
 */
package lib.wordbit.delivery.review

class ReviewActivityClearJob(private val activity: ReviewActivity?) {
    suspend operator fun invoke() {
        activity?.viewModel?.clearCovers()
    }
}
