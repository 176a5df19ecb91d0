/*
 * Wraps a downstream collector and forwards only non-empty level lists, so that consumer never
 * receives an empty list.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.games.infinity.InfinityWordLevel

class WaddleLevelFilterCollector(
    private val collector: FlowCollector<List<InfinityWordLevel>>
) : FlowCollector<List<InfinityWordLevel>> {
    override suspend fun emit(value: List<InfinityWordLevel>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
