/*
 * Forwards every URI emitted by loadImageUriFlow, which is built from the given list in the held
 * scope, to the supplied collector.
 */
package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlatMapLatestCollector(
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(
        collector: FlowCollector<String>,
        value: ArrayList<String>,
    ) {
        // emitAll suspends until the URI flow completes, so the caller waits for every URI.
        collector.emitAll(value.loadImageUriFlow(scope))
    }
}
