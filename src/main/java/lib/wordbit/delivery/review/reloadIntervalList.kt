package lib.wordbit.delivery.review

/**
 * Reloads the interval list through the view model, passing false as its only argument.
 */
suspend fun reloadIntervalList(activity: ReviewActivity) {
    activity.viewModel.loadIntervalList(false)
}
