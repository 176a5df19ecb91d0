/*
 * Suspends while the activity's view model clears its covers, with no other step.
 */
package lib.wordbit.delivery.review

suspend fun clearCovers4(activity: ReviewActivity) {
                activity.viewModel.clearCovers()
}
