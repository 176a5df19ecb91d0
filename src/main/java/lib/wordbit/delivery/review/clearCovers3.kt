/*
 * Suspending wrapper that asks the activity's view model to clear covers.
 */
package lib.wordbit.delivery.review

suspend fun clearCovers3(activity: ReviewActivity) {
                    activity.viewModel.clearCovers()
}
