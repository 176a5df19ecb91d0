package lib.wordbit.delivery.review

import kotlinx.coroutines.Job

/**
 * Calls moveToNext only after the job completes or is cancelled; cancelling this coroutine during
 * join skips the move.
 */
suspend fun waitJobThenMoveToNext(job: Job, activity: ReviewActivity) {
    job.join()
    activity.viewModel.moveToNext()
}
