/*
 * Backs the game menu. Three coroutines started at construction fill one State flow with each
 * game's status and the played flags, while button clicks become one-off events. Clicks queue in a
 * buffered channel, so an event sent before the screen collects waits for it, and each event
 * reaches one collector. The leaderboard and time attack buttons check the network at click time
 * and send the no-internet alert instead when it is down.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.wordbit.games.saves.UserDataManager

/**
 * The game menu: the status of each game (waddle, infinite, common mistakes), the played flags,
 * and one event per button.
 */
class ChooseGameViewModel(
    private val isNetworkAvailableUseCase: IsNetworkAvailableUseCase,
    private val getCategoryUseCase: GetCategoryUseCase
) : ViewModel() {

    /**
     * Every button maps to one of these; the screen handles each one once, and none is kept in
     * State.
     */
    sealed class Event {
        object Back : Event()
        object GoToInfinite : Event()
        object GoToSettings : Event()
        object GoToTimeAttack : Event()
        object ShowNoInternetAlert : Event()
        object GoToWaddle : Event()
        object GoToCommonMistakes : Event()
        object GoToGameLab : Event()
        object GoToLeaderBoard : Event()
    }

    /**
     * Every field starts empty or false, so the menu shows no status until the loaders fill it.
     */
    data class State(
        val waddleStatus: WaddleStatus? = null,
        val infinityStatus: InfinityStatus? = null,
        val commonMistakes: CommonMistakeStatus? = null,
        val hasPlayedTimeAttack: Boolean = false,
        val hasPlayedInfinite: Boolean = false,
        val hasVisitedLeaderBoard: Boolean = false,
        val hasPlayedWaddle: Boolean = false,
        val hasPlayedCommonMistake: Boolean = false,
    ) {
        /**
         * Same value under a second name; the next alias works the same way.
         */
        val commonMistakeStatus: CommonMistakeStatus? get() = commonMistakes
        val isLeaderBoardChecked: Boolean get() = hasVisitedLeaderBoard
        /** Common mistakes (English grammar) is open in the English-pair apps only. */
        val isCommonMistakeUnlocked: Boolean
            get() = isEnglishPairApp(lib.wordbit.AppManager.instance.constants.languageCode)

        data class WaddleStatus(
            val done: Int,
            val problems: Int,
            val timerDone: Long,
            val alias: String,
        ) {
            // These read the same four fields under other names; e.g. done 12, problems 40 gives
            // clearedCount 12 of totalCount 40.
            val category: String get() = alias
            val clearedCount: Int get() = done
            val totalCount: Int get() = problems
            val elapsedTime: Long get() = timerDone
        }

        data class InfinityStatus(
            val level: Int,
            val bestTimeInSeconds: Long,
            val categoryName: String,
        ) {
            val category: String get() = categoryName
            /**
             * Seconds to milliseconds: a best time of 75 gives 75000.
             */
            val elapsedTime: Long get() = bestTimeInSeconds * 1000
        }

        data class CommonMistakeStatus(
            val correct: Int,
            val wrong: Int,
            val percentage: Int,
            val elapsedTime: Long = 0L,
        ) {
            val clearedCount: Int get() = correct
            /**
             * Answers in total, right or wrong: 7 correct and 3 wrong give 10.
             */
            val totalCount: Int get() = correct + wrong
        }
    }

    /**
     * Declared above init, so it exists when the loaders launched there start writing to it.
     */
    internal val mutableStateFlow = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = mutableStateFlow.asStateFlow()

    /**
     * Buffered, so a send seldom waits, and a click made while no one collects is delivered later.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * Read from SharedPreferenceManager at each access.
     */
    internal val sharedPreferenceManager: SharedPreferences get() = SharedPreferenceManager.getPrefs()

    /** Emits once now and again each time a save file changes. */
    internal val folderFlow: Flow<Unit> get() = UserDataManager.observeDataChanges()

    fun getFolderFlow(): Flow<Unit> = folderFlow

    /**
     * The three loads run side by side in viewModelScope and end when the view model is cleared;
     * nothing orders them.
     */
    init {
        viewModelScope.launch { loadChooseGame(getCategoryUseCase, this@ChooseGameViewModel) }
        viewModelScope.launch { loadCategories(getCategoryUseCase) }
        viewModelScope.launch { loadPlayedFlagsAndMistakes(this@ChooseGameViewModel) }
    }

    private fun send(event: Event) {
        viewModelScope.launch { eventChannel.send(event) }
    }

    /** Games that talk to the leaderboard need the internet. */
    private fun sendOnline(event: Event) {
        // The network is checked when the button is pressed, not when the event is handled.
        send(if (isNetworkAvailableUseCase()) event else Event.ShowNoInternetAlert)
    }

    fun onClickBack() = send(Event.Back)
    fun onClickGoToGameLab() = send(Event.GoToGameLab)
    fun onClickGoToInfinite() = send(Event.GoToInfinite)
    fun onClickGoToLeaderBoard() = sendOnline(Event.GoToLeaderBoard)
    fun onClickGoToSettings() = send(Event.GoToSettings)
    fun onClickGoToTimeAttack() = sendOnline(Event.GoToTimeAttack)
    fun onClickGrammer() = send(Event.GoToCommonMistakes)
    fun onClickWaddle() = send(Event.GoToWaddle)
    /**
     * Sends the alert with no network check.
     */
    fun onShowNoInternetAlert() = send(Event.ShowNoInternetAlert)
}
