/*
 * A flow that collects its source through CategoryFilterCollector, so downstream collectors never
 * receive an empty category list.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CategoryFilterFlow(
    private val source: Flow<List<Category>>
) : Flow<List<Category>> {
    override suspend fun collect(collector: FlowCollector<List<Category>>) {
        source.collect(CategoryFilterCollector(collector))
    }
}
