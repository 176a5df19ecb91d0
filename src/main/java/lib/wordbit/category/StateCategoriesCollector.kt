/*
 * Forwards only the categories of each incoming state to the wrapped collector, once per state.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.FlowCollector

internal class StateCategoriesCollector(
    private val collector: FlowCollector<List<Category>>
) : FlowCollector<SelectCategoryViewModel.State> {
    override suspend fun emit(value: SelectCategoryViewModel.State) {
        collector.emit(value.categories)
    }
}
