package lib.wordbit.delivery.review

/**
 * Calls the activity view model's moveToNext and nothing else.
 */
suspend fun moveToNextOnly(activity: ReviewActivity) {
            activity.viewModel.moveToNext()
}
