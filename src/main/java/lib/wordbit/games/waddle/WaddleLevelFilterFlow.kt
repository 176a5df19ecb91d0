/*
 * Wraps another level-list flow and, on collection, routes its emissions through
 * WaddleLevelFilterCollector, so empty lists are dropped before they reach the caller's collector.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.games.infinity.InfinityWordLevel

class WaddleLevelFilterFlow(
    private val flow: Flow<List<InfinityWordLevel>>
) : Flow<List<InfinityWordLevel>> {
    override suspend fun collect(collector: FlowCollector<List<InfinityWordLevel>>) {
        flow.collect(WaddleLevelFilterCollector(collector))
    }
}
