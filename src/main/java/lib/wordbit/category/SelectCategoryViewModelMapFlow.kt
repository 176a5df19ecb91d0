/*
 * Turns a State flow into a learn-level flow: each collect wraps the caller's collector in the map
 * collector.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectCategoryViewModelMapFlow(private val f: Flow<SelectCategoryViewModel.State>): Flow<List<LearnLevel>> {
  override suspend fun collect(collector: FlowCollector<List<LearnLevel>>) = f.collect(SelectCategoryViewModelMapCollector(collector))
}
