/*
 * Wraps a collector and passes on only non-empty category lists, dropping empty ones without
 * notice.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.FlowCollector

internal class CategoryFilterCollector(
    private val collector: FlowCollector<List<Category>>
) : FlowCollector<List<Category>> {
    override suspend fun emit(value: List<Category>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
