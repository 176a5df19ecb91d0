/*
 * Forwards each level list to the downstream collector only when it is non-empty; empty lists are
 * dropped without any emission.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.games.infinity.InfinityWordLevel

class LoadUserDataFilterCollector(
    private val downstream: FlowCollector<List<InfinityWordLevel>>
) : FlowCollector<List<InfinityWordLevel>> {
    override suspend fun emit(value: List<InfinityWordLevel>) {
        if (value.isNotEmpty()) downstream.emit(value)
    }
}
