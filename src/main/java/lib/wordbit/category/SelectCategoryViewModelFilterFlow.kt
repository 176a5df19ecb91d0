/*
 * Wraps a learn-level flow so that each collection goes through the non-empty filter collector,
 * which drops empty lists.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectCategoryViewModelFilterFlow(private val f: Flow<List<LearnLevel>>) : Flow<List<LearnLevel>> {
  override suspend fun collect(collector: FlowCollector<List<LearnLevel>>) = f.collect(SelectCategoryViewModelFilterCollector(collector))
}
