/*
 * Exposes a state flow as its category lists by collecting through StateCategoriesCollector; each
 * state emission yields a list, even an unchanged one.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class StateCategoriesFlow(
    private val source: Flow<SelectCategoryViewModel.State>
) : Flow<List<Category>> {
    override suspend fun collect(collector: FlowCollector<List<Category>>) {
        source.collect(StateCategoriesCollector(collector))
    }
}

/** The state's category rows, as a flow. */
internal fun Flow<SelectCategoryViewModel.State>.mapToCategories(): Flow<List<Category>> = StateCategoriesFlow(this)
