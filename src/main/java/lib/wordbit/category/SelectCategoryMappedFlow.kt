/*
 * Wraps a category-list flow so that each collection sends every upstream emission through a
 * CategoryFilterCollector around the caller's collector.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectCategoryMappedFlow(
    private val flow: Flow<List<Category>>,
) : Flow<List<Category>> {
    override suspend fun collect(collector: FlowCollector<List<Category>>) {
        flow.collect(CategoryFilterCollector(collector))
    }
}
