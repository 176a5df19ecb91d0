package lib.wordbit.category

private class PageChangeSender(private val model: SelectCategoryViewModel) {
    suspend operator fun invoke(page: SelectCategoryViewPagerAdapter.Page) {
        // Sends AnimateCount with the current categories3, flagged as not caused by a page change.
        model._event.send(
            SelectCategoryViewModel.Event.AnimateCount(
                OnPageChange = false,
                currentCategories = model._state.value.categories3,
                page = page,
            )
        )
    }
}
