/*
 * Emits the hint word list of each state the flow holds, each word copied with the learn level and
 * favorite flag that EditedDataManager stores for its item.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import lib.wordbit.data.user.EditedDataManager

private suspend fun FlowCollector<List<HintWord>>.emitHintWords(
    stateFlow: MutableStateFlow<HintWordsViewModel.State>
) {
    emitAll(
        stateFlow
            .map { it.hintWords }
            .map { words ->
                words.map {
                    // A word with no item gets learn level 0 and is not a favorite; the flags are
                    // read again each time the state flow emits, not when they are edited.
                    it.copy(
                        learnLevel = it.item?.let { item ->
                            EditedDataManager.getLearnLevel(
                                item.itemId
                            )
                        } ?: 0,
                        isFavorite = it.item?.let { item ->
                            EditedDataManager.isFavorite(
                                item.itemId
                            )
                        } ?: false
                    )
                }
            })

}
