/*
 * Holds the tutorial dialog's state: the page list, the current step, the chosen difficulty and
 * whether the dialog is still active. The paging methods keep the step inside the page list. The
 * difficulty is stored in preferences under CROSS_DIFF and read back when the model is built.
 * Categories flow into the adapter, whose clicks toggle them in the repository. Close and game
 * start both mark the state inactive and send a one-shot event.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager

/**
 * The time attack tutorial: its pages, then the difficulty and the categories to play. The first
 * finished tutorial gives a gift of hints.
 */
class TutorialViewModel(
    private val gameSettingRepository: GameSettingRepository,
    private val getCategoryUseCase: GetCategoryUseCase,
) : ViewModel() {

    data class TutorialPage(val imageName: String, val pageText: String)

    data class State(
        val pages: List<TutorialPage> = listOf(),
        val currentStep: Int = 0,
        val difficulty: AlphaCrossActivity.Difficulty = AlphaCrossActivity.Difficulty.EASY,
        val isActive: Boolean = true,
    ) {
        /**
         * Only an alias; it reads currentStep.
         */
        val currentIndex: Int get() = currentStep
        /** "Next" leads on while a page follows the current one. */
        val tutorialContinueEnabled: Boolean get() = currentStep < pages.lastIndex
    }

    sealed class Event {
        object Close : Event()
        data class StartGame(
            val hasGiftHint: Boolean,
            val hasNewSeasonRewards: Boolean,
            val difficulty: AlphaCrossActivity.Difficulty,
        ) : Event() {
            /**
             * Both shouldGiftHint and giftHint just return hasGiftHint.
             */
            val shouldGiftHint get() = hasGiftHint
            val giftHint get() = hasGiftHint
        }
    }

    /**
     * A missing preference falls back to "EASY". A stored name that matches no constant makes
     * valueOf throw inside runCatching, which also gives EASY.
     */
    private val mutableStateFlow = MutableStateFlow(
        State(difficulty = runCatching {
            AlphaCrossActivity.Difficulty.valueOf(SharedPreferenceManager.getString("CROSS_DIFF", null) ?: "EASY")
        }.getOrDefault(AlphaCrossActivity.Difficulty.EASY))
    )
    val stateFlow: StateFlow<State> = mutableStateFlow.asStateFlow()

    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val event: Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * Each toggle runs in its own viewModelScope coroutine, so a pending toggle is cancelled when
     * the model is cleared.
     */
    val adapter = GameCategoryAdapter { category -> viewModelScope.launch { toggleGameCategory(gameSettingRepository, category) } }

    init {
        viewModelScope.launch {
            // Collects for the model's whole life, so each new list of selectable categories
            // replaces the adapter's list.
            selectableGameCategories(getCategoryUseCase, gameSettingRepository).collect { adapter.submitList(it) }
        }
    }

    fun updatePages(pages: List<TutorialPage>) = mutableStateFlow.update { it.copy(pages = pages) }

    fun setCurrentIndex(index: Int) = mutableStateFlow.update { it.copy(currentStep = index) }

    /**
     * The step advances only when all three checks pass. With 3 pages (lastIndex 2), step 1 moves
     * to 2, while step 2 stays put.
     */
    fun onClickGoToNext(continueEnabled: Boolean, pages: List<TutorialPage>?, currentStep: Int) {
        if (continueEnabled && pages != null && currentStep < pages.lastIndex) setCurrentIndex(currentStep + 1)
    }

    /**
     * Stops at 0, so the first page cannot go back.
     */
    fun onClickGoToPrevious(currentStep: Int) {
        if (currentStep > 0) setCurrentIndex(currentStep - 1)
    }

    fun onClickDifficulty(difficulty: AlphaCrossActivity.Difficulty) {
        // This name is what valueOf reads back when the next model is created.
        SharedPreferenceManager.putString2("CROSS_DIFF", difficulty.name)
        mutableStateFlow.update { it.copy(difficulty = difficulty) }
    }

    fun onClickClose() {
        mutableStateFlow.update { it.copy(isActive = false) }
        viewModelScope.launch { eventChannel.send(Event.Close) }
    }

    /** The first start after the tutorial gives the gift hints; a season's first play its rewards. */
    fun onClickGameStart() {
        // Read before the flag is cleared below, so only the first start sees true. A missing
        // preference counts as a first time.
        val firstTime = SharedPreferenceManager.getBoolean("SHOW_TIME_ATTACK_TUTORIAL", true)
        // Rewards are due only when new-season navigation is flagged and no reward has been
        // received. This method does not set the received flag.
        val newSeasonRewards = !SharedPreferenceManager.getBoolean("TIME_ATTACK_HAS_RECEIVED_NEW_SEASON_REWARD", false) &&
            SharedPreferenceManager.getBoolean("NAVIGATE_TO_NEW_SEASON", false)
        SharedPreferenceManager.putBoolean2("SHOW_TIME_ATTACK_TUTORIAL", false)
        mutableStateFlow.update { it.copy(isActive = false) }
        viewModelScope.launch {
            // The difficulty is taken from the state when the coroutine runs, after isActive has
            // already been set false.
            eventChannel.send(Event.StartGame(firstTime, newSeasonRewards, stateFlow.value.difficulty))
        }
    }
}
