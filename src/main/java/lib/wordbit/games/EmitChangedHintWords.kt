/*
 * Forwards the hint word list of every state to the collector, each refreshed through
 * copyHintWords.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal suspend fun FlowCollector<List<HintWord>>.emitChangedHintWords(states: MutableStateFlow<HintWordsViewModel.State>, it: Long) {
    // A StateFlow never completes, so this call keeps suspending until the collector is cancelled.
    emitAll(states.map { it.hintWords }.map { it.copyHintWords() })
}
