package lib.wordbit.delivery.review

/**
 * Makes the same call as reloadIntervalList: loadIntervalList(false) on the activity's view model.
 */
suspend fun reloadIntervalListOnClick(activity: ReviewActivity) {
                activity.viewModel.loadIntervalList(false)
}
