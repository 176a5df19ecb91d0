/*
 * Wraps a category list flow and drops every empty list, passing non-empty lists through unchanged
 * and in order.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 비어있지 않은 플로
 */
private class NonEmptyCategoryFlow(private val flow: Flow<List<lib.wordbit.games.GameCategory>>): Flow<List<lib.wordbit.games.GameCategory>> {
    override suspend fun collect(collector: FlowCollector<List<lib.wordbit.games.GameCategory>>) {
        flow.collect(object : FlowCollector<List<lib.wordbit.games.GameCategory>> {
            override suspend fun emit(value: List<lib.wordbit.games.GameCategory>) {
                // An empty emission is skipped silently, so collectors never receive an empty list
                // and keep the last one they saw.
                if (value.isNotEmpty()) {
                    collector.emit(value)
                }
            }
        })
    }
}
