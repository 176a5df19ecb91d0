/*
 * Collects the source flow through SortedMeansCollector, so every list reaching the downstream
 * collector is ordered with unanswered items first.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortedMeansFlow(private val source: Flow<List<WordMean>>) : Flow<List<WordMean>> {
    override suspend fun collect(collector: FlowCollector<List<WordMean>>) {
        source.collect(
            SortedMeansCollector(
                collector
            )
        )
    }
}
