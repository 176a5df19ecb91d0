/*
 * Holds the screen state for a list of hint words and feeds them to a list adapter. The hint words
 * and an ad-control flag come from the SavedStateHandle and are copied into State. Each hint word
 * gets its learn level and favorite status from EditedDataManager before it goes to the adapter.
 * Taps on a word change that data and then call onRequestChange, which stamps a new time so the
 * list is read again. One-time navigation and close events go out through a channel.
 */
package lib.wordbit.games

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import lib.page.core.util.EventLogger
import lib.wordbit.data.user.EditedDataManager

@OptIn(ExperimentalCoroutinesApi::class)
class HintWordsViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        const val HINT_WORDS = "HINT_WORDS"
        const val SHOULD_CONTROL_AD = "SHOULD_CONTROL_AD"
    }

    /**
     * Each click handler starts its own coroutine. Item-based actions do nothing when the hint
     * word has no item.
     */
    val adapter: HintWordAdapter = HintWordAdapter(
        onItemClick = {
            EventLogger.sendEventLog("game_infinite_stage_clear_click_word")
            viewModelScope.launch(Dispatchers.IO) {
                it.item?.let { item ->
                    eventChannel.send(Event.GoToWordInfo(item.itemId))
                }
            }
        },
        onLearnLevelClick = { learnLevel: Int, hintWord: HintWord ->
            viewModelScope.launch(Dispatchers.Default) {
                val item = hintWord.item ?: return@launch
                // Tapping the level the word already has clears it. For example, a word at level 2
                // is cleared by tapping 2 and moved to 3 by tapping 3.
                if (hintWord.learnLevel == learnLevel) {
                    EditedDataManager.clearLearnLevel(learnLevel, item.itemId)
                } else {
                    EditedDataManager.setLearnLevel(learnLevel, item)
                }
                // Without this call the adapter would keep showing the old level, because the list
                // is rebuilt only when State changes.
                onRequestChange()
            }
        },
        onFavoriteClick = {
            viewModelScope.launch(Dispatchers.Default) {
                val item = it.item ?: return@launch
                EditedDataManager.toggleFavorite(item)
                onRequestChange()
            }
        }
    )

    /**
     * A rendezvous channel: send suspends until a collector takes the event, so senders run in
     * launched coroutines. receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<Event>()
    val eventChannelFlow = eventChannel.receiveAsFlow()

    private val mutableStateFlow = MutableStateFlow(State())
    val stateFlow = mutableStateFlow.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // SavedStateHandle.getStateFlow must be called on the main thread, so only that call
            // switches off Default.
            val getHintWords: StateFlow<List<HintWord>> = withContext(Dispatchers.Main) {
                savedStateHandle.getStateFlow(HINT_WORDS, emptyList<HintWord>())
            }
            getHintWords.collect { hintWords ->
                mutableStateFlow.update {
                    it.copy(hintWords = hintWords)
                }
            }
        }

        viewModelScope.launch(Dispatchers.Default) {
            val getShouldControlAd: StateFlow<Boolean> = withContext(Dispatchers.Main) {
                savedStateHandle.getStateFlow(SHOULD_CONTROL_AD, true)
            }
            getShouldControlAd.collect { shouldControlAd ->
                mutableStateFlow.update {
                    it.copy(shouldControlAd = shouldControlAd)
                }
            }
        }

        // Every change request re-reads learn level and favorite state of the hint words.
        viewModelScope.launch {
            // The mapped time is not filtered for duplicates, so any State emission restarts the
            // inner flow, including a hintWords or shouldControlAd update. Requests that fall in
            // the same millisecond produce an equal State, which StateFlow does not emit again.
            stateFlow.map { it.changeRequestedAt }.flatMapLatest {
                stateFlow.map { it.hintWords }.map { words ->
                    words.map { word ->
                        word.copy(
                            learnLevel = word.item?.let {
                                // A word with no item falls back to level 0 and not favorite.
                                EditedDataManager.getLearnLevel(it.itemId)
                            } ?: 0,
                            isFavorite = word.item?.let {
                                EditedDataManager.isFavorite(it.itemId)
                            } ?: false,
                        )
                    }
                }
            }.flowOn(Dispatchers.Default).collect {
                // Only the upstream mapping runs on Default. The collector stays on
                // viewModelScope's main dispatcher, so submitList runs there.
                adapter.submitList(it)
            }
        }
    }

    fun onClickConfirm() {
        viewModelScope.launch(Dispatchers.IO) {
            eventChannel.send(Event.Close)
        }
    }

    sealed class Event {
        object Close : Event()
        data class ShowToast(val levelType: LevelType) : Event() {
            sealed class ActionType {
                object Added : ActionType()
                object Removed : ActionType()
            }

            sealed class LevelType {
                data class Favorite(val actionType: ActionType) : LevelType()
                data class Learned(val actionType: ActionType) : LevelType()
                data class Uncertain(val actionType: ActionType) : LevelType()
                data class Unknown(val actionType: ActionType) : LevelType()
            }
        }

        data class GoToWordInfo(val itemId: Int) : Event()
    }

    data class State(
        val hintWords: List<HintWord> = emptyList(),
        val changeRequestedAt: Long = System.currentTimeMillis(),
        val shouldControlAd: Boolean = true
    )


    fun onRequestChange() {
        viewModelScope.launch(Dispatchers.IO) {
            mutableStateFlow.update {
                it.copy(
                    changeRequestedAt = System.currentTimeMillis(),
                )
            }
        }
    }

}
