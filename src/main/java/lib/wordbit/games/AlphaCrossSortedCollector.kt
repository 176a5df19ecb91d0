/*
 * Reorders each emitted list so unanswered means come before answered ones, keeping the order
 * within each group, then forwards it downstream.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector

class AlphaCrossSortedCollector(
    private val collector: FlowCollector<List<WordMean>>
) : FlowCollector<List<WordMean>> {

    override suspend fun emit(value: List<WordMean>) {
        val sortedList = value.sortedBy {
            it.hasAnswered
        }
        collector.emit(sortedList)
    }
}
