/*
 * Wraps a source flow so every collector receives its lists through AlphaCrossSortedCollector,
 * with unanswered means first.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlphaCrossSortedFlow(
    private val source: Flow<List<WordMean>>
) : Flow<List<WordMean>> {

    override suspend fun collect(collector: FlowCollector<List<WordMean>>) {
        source.collect(AlphaCrossSortedCollector(collector))
    }
}
