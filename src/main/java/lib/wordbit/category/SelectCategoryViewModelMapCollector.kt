/*
 * Passes only the learnLevels list of each emitted State on to the wrapped learn-level collector.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.FlowCollector

internal class SelectCategoryViewModelMapCollector(private val f: FlowCollector<List<LearnLevel>>) : FlowCollector<SelectCategoryViewModel.State> {
  override suspend fun emit(value: SelectCategoryViewModel.State) = f.emit(value.learnLevels)
}
