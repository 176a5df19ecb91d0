/*
 * Feeds each indexed category list into the view model's adapter. For index 0 it also sends a
 * non-animated count event. On the first non-empty list it reports where the current item's
 * category sits.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import lib.wordbit.data.WordBitItemManager

internal class IndexedCategoriesCollector(
    private val model: SelectCategoryViewModel,
    private val shown: Ref.BooleanRef
) : FlowCollector<IndexedValue<List<Category>>> {
    override suspend fun emit(value: IndexedValue<List<Category>>) {
        val categories = value.value

        if (value.index == 0) {
            model._event.send(
                SelectCategoryViewModel.Event.AnimateCount(
                    shouldAnimate = false,
                    categories = categories,
                    currentTab = model._state.value.currentTab,
                )
            )
        }
        model.categoryAdapter.submitList(categories)

        // Only the first non-empty list reports the selected category's position
        if (shown.element || categories.isEmpty()) return
        // The flag is set before the tab check, so later lists skip this step even if the Category
        // tab opens afterwards.
        shown.element = true

        val selectedCategory = WordBitItemManager.currentItem()?.category
        if (model._state.value.currentTab != SelectCategoryViewPagerAdapter.Page.Category) return

        // Yields -1 when no current item exists or no Normal row matches; for example, ids 3 and 7
        // with selected id 5 give -1.
        val firstSelectedCategoryIndex = categories.indexOfFirst {
            it is Category.Normal && selectedCategory != null && it.categoryId == selectedCategory.categoryId
        }
        model._event.send(
            SelectCategoryViewModel.Event.OnSubmitCategoriesFirst(firstSelectedCategoryIndex)
        )
    }
}
