/*
 * Wraps an upstream flow of level lists; each collect re-collects upstream through
 * LoadUserDataFilterCollector, so collectors never receive an empty list.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.games.infinity.InfinityWordLevel

class LoadUserDataFilterFlow(
    private val upstream: Flow<List<InfinityWordLevel>>
) : Flow<List<InfinityWordLevel>> {
    override suspend fun collect(collector: FlowCollector<List<InfinityWordLevel>>) {
        upstream.collect(LoadUserDataFilterCollector(collector))
    }
}
