/*
 * Wraps a collector and forwards only non-empty lists, silently dropping empty ones.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyListCollector<T>(
    private val collector: FlowCollector<List<T>>,
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        if (value.isNotEmpty())
            collector.emit(value)
    }
}
