package lib.wordbit.games

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class HintWordsCollector(
    private val flow: MutableStateFlow<HintWordsViewModel.State>,
    private val adapter: HintWordAdapter
) {
    suspend fun run() {
        // Only a new changeRequestedAt restarts the inner collection. The state flow then replays
        // its current value, so the list is resubmitted, with each word's learn level and favourite
        // read again, even when hintWords is unchanged.
        flow.map { it.changeRequestedAt }
            .distinctUntilChanged()
            .flatMapLatest {
                kotlinx.coroutines.flow.flow<List<HintWord>> { emitChangedHintWords(this@HintWordsCollector.flow, it) }
            }
            .flowOn(Dispatchers.Default)
            .collectLatest { hintWords ->
                adapter.submitList(hintWords)
            }
    }
}
