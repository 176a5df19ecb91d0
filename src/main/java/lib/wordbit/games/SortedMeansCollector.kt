/*
 * Passes each list on to the wrapped collector, stably sorted so that unanswered means come before
 * answered ones.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector

class SortedMeansCollector(private val collector: FlowCollector<List<WordMean>>) : FlowCollector<List<WordMean>> {
    override suspend fun emit(value: List<WordMean>) {
        collector.emit(value.sortedBy { it.hasAnswered })
    }
}
