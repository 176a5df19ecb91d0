/*
 * Finishes the activity with ads only when nextTypeList returns false; a null result does nothing.
 */
package lib.wordbit.delivery.review

class ReviewActivityNextTypeCheck(private val activity: ReviewActivity?) {
    suspend operator fun invoke() {
        if (activity?.viewModel?.nextTypeList() == false) {
            activity.finishWithAds()
        }
    }
}
