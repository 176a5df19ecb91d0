/*
 * Calls moveToNext(false) on the view model, skipping when the activity or view model is null.
 */
package lib.wordbit.delivery.review

class ReviewActivityMoveNext(private val activity: ReviewActivity?) {
    suspend operator fun invoke() {
        activity?.viewModel?.moveToNext(false)
    }
}
