/*
 * Wraps a flow of level lists so collectors never receive an empty list, because each collect
 * subscribes to the source through a NonEmptyListCollector.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.games.infinity.InfinityWordLevel

internal class NonEmptyListFlow(
    private val flow: Flow<List<InfinityWordLevel>>,
) : Flow<List<InfinityWordLevel>> {
    override suspend fun collect(collector: FlowCollector<List<InfinityWordLevel>>) {
        flow.collect(NonEmptyListCollector(collector = collector))
    }
}
