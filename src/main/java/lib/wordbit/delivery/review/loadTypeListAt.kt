package lib.wordbit.delivery.review

/**
 * Passes typeIndex unchanged to the view model's loadTypeList; no range check happens here.
 */
suspend fun loadTypeListAt(activity: ReviewActivity, typeIndex: Int) {
                        activity.viewModel.loadTypeList(typeIndex)
}
