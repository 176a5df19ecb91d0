/*
 * Wraps a downstream collector and passes each learn-level list on only when it is non-empty.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.FlowCollector

internal class SelectCategoryViewModelFilterCollector(private val f: FlowCollector<List<LearnLevel>>) : FlowCollector<List<LearnLevel>> {
  override suspend fun emit(value: List<LearnLevel>) {

    if (value.isNotEmpty()) {
      f.emit(value)
    }
  }
}
