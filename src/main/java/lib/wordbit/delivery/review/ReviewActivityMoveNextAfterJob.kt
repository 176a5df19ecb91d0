/*
 * Waits for the given job to finish, with no wait when it is null, then advances the view model.
 */
package lib.wordbit.delivery.review

import kotlinx.coroutines.Job

class ReviewActivityMoveNextAfterJob(private val job: Job?,private val activity: ReviewActivity?) {
    suspend operator fun invoke() {
        job?.join()
        activity?.viewModel?.moveToNext(false)
    }
}
