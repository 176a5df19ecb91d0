package lib.wordbit.category

internal class PageChangeSender(private val model: SelectCategoryViewModel) {
    suspend operator fun invoke(page: SelectCategoryViewPagerAdapter.Page) {
        // Sends AnimateCount with the current categories, flagged as not caused by a page change.
        model._event.send(
            SelectCategoryViewModel.Event.AnimateCount(
                shouldAnimate = false,
                categories = model._state.value.categories,
                currentTab = page,
            )
        )
    }
}
