/*
 * Pushes each latest hint-word list from the state flow into the adapter.
 */
package lib.wordbit.games

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield

@OptIn(ExperimentalCoroutinesApi::class)
private suspend fun checkCorrect12(hintWordsState: MutableStateFlow<HintWordsViewModel.State>, adapter: HintWordAdapter) {
    // Each emission cancels the previous inner subscription and re-maps the same flow; flowOn runs
    // the upstream on IO, while collection stays in the caller's context.
    hintWordsState
        .onEach { yield() }
        .flatMapLatest { hintWordsState.map { it.hintWords } }
        .flowOn(Dispatchers.IO)
        .collectLatest { adapter.submitList(it) }
}
