/*
 * Loads the user's last-season score and rank once, when the model is created, and exposes them as
 * state. The three click handlers turn button presses into one-shot events for the screen to
 * collect.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The new-season popup of time attack: the user's score and rank of the last season, and the
 * choice to play the new one now or later.
 */
class TimeAttackNewSeasonViewModel(
    private val gameSettingRepository: GameSettingRepository
) : ViewModel() {

    sealed class Event {
        object ChallengeNow : Event()
        object NextTime : Event()
        object Close : Event()
    }

    data class State(
        val scoreData: LeaderBoardActivity.ScoreData? = null,
        val rank: Int = 0,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Read through receiveAsFlow, each event goes to a single collector. Clicks sent before anyone
     * collects wait in the buffer.
     */
    private val _event = Channel<Event>(Channel.BUFFERED)
    val event: Flow<Event> = _event.receiveAsFlow()

    init {
        viewModelScope.launch {
            // first() waits for the nickname flow's first value before either score call runs.
            val nick = gameSettingRepository.nickName.first()
            val old = ScoreConn.getMyOldSeasonScore(nick)
            // The rank is only looked up when an old score exists. With no score the rank stays 0,
            // so 0 means there was no last season.
            val rank = if (old == null) 0 else ScoreConn.findUserOldSeasonRank(nick)
            _state.update { it.copy(scoreData = old, rank = rank) }
        }
    }

    private fun send(event: Event) {
        viewModelScope.launch { _event.send(event) }
    }

    fun onClickChallengeNow() = send(Event.ChallengeNow)
    fun onClickNextTime() = send(Event.NextTime)
    fun onClickClose() = send(Event.Close)
}
