/*
 * Loads the leaderboard once, when the view model is created, and publishes it as a single State
 * update. Button clicks become one-shot Events sent through a buffered channel, and the activity
 * collects them. onShareSuccess grants the share reward stored in shared preferences.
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
import lib.page.core.SharedPreferenceManager

/**
 * The time attack leaderboard: the top scores of this season, the user's own best score and
 * rank, and the share reward (one hammer hint, once).
 */
class LeaderBoardViewModel(
    private val gameSettingRepository: GameSettingRepository
) : ViewModel() {

    sealed class Event {
        object Back : Event()
        object GoToSettings : Event()
        object PlayGame : Event()
        object ShareToFriends : Event()
    }

    /**
     * isLoading stays true until load finishes; myRank -1 means the user has no rank.
     */
    data class State(
        val isLoading: Boolean = true,
        val topScores: List<LeaderBoardActivity.ScoreData> = listOf(),
        val myScore: LeaderBoardActivity.ScoreData? = null,
        val myRank: Int = -1,
        val nickname: String = "",
    )

    private val mutableStateFlow = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = mutableStateFlow.asStateFlow()

    /**
     * BUFFERED keeps events sent while nothing collects, and receiveAsFlow delivers each one to
     * only one collector.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()

    init {
        /**
         * This records that the leaderboard has been visited, before any data is fetched.
         */
        SharedPreferenceManager.putBoolean2("HAS_VISITED_LEADER_BOARD_BEFORE", true)
        load()
    }

    /**
     * The calls run one after another; the rank is looked up only when the user has a score. All
     * fields are then set in a single update, so the screen never sees a partly loaded state.
     */
    fun load() {
        viewModelScope.launch {
            val nick = gameSettingRepository.nickName.first()
            val top = ScoreConn.fetchTopScores()
            val mine = ScoreConn.fetchUserScores(nick)
            val rank = if (mine == null) -1 else ScoreConn.findUserRank(nick)
            mutableStateFlow.update {
                it.copy(isLoading = false, topScores = top, myScore = mine, myRank = rank, nickname = nick)
            }
        }
    }

    private fun send(event: Event) {
        // The send runs in its own coroutine, so the click handler returns even if the send has to
        // suspend.
        viewModelScope.launch { eventChannel.send(event) }
    }

    fun onClickBack() = send(Event.Back)
    fun onClickSettings() = send(Event.GoToSettings)
    fun onClickPlay() = send(Event.PlayGame)
    fun onClickShare() = send(Event.ShareToFriends)

    /** The first share gives one hammer hint. */
    suspend fun onShareSuccess() {
        // When the flag is set, HAMMER_HINT goes up by one from its stored value (0 if unset), so
        // 2 becomes 3. The flag is then cleared, so later shares grant nothing more.
        if (gameSettingRepository.isHammerRewardForShareAvailable().first()) {
            SharedPreferenceManager.putInt2("HAMMER_HINT", SharedPreferenceManager.getInt("HAMMER_HINT", 0) + 1)
            SharedPreferenceManager.putBoolean2("IS_HAMMER_REWARD_FOR_SHARE_AVAILABLE", false)
        }
    }
}
