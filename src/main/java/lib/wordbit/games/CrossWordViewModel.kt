/*
 * Carries a word search screen's one-off dialog requests and the lists it shows. Each show method
 * wraps its arguments in an Event and emits it from viewModelScope into a shared flow with no
 * replay, so only collectors subscribed at that moment get it, and an event emitted while nothing
 * collects is lost. The found words and the two meaning columns are state flows that the screen
 * changes through the update helpers.
 */
package lib.wordbit.games

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The state of a word search game screen: the words found, the meanings shown in the two
 * columns, and the dialogs the screen is asked to show ([eventFlow]).
 */
class CrossWordViewModel(val gameSettingRepository: GameSettingRepository) : ViewModel() {

    /**
     * Picks which game's tutorial ShowTutorialDialog asks for.
     */
    enum class TutorialType { TimeAttack, Infinity }

    /** A game's standing: the words of the stage and the best score so far. */
    data class State(val wordCount: Int = 0, private val best: Int = 0) {
        /**
         * best is private, so the score is read only through this getter.
         */
        fun getBestScore() = best
    }

    sealed class Event {
        /**
         * tutorialType is the same value as type.
         */
        data class ShowTutorialDialog(val type: TutorialType) : Event() {
            val tutorialType get() = type
        }
        object ShowContinueDialog : Event()
        object ShowPauseDialog : Event()
        object ShowNewSeasonDialog : Event()
        /**
         * newBadge defaults to false; showResultDialog passes data by name and leaves newBadge at
         * that default.
         */
        data class ShowResultDialog(
            val isNewBest: Boolean,
            val bestScore: Long,
            val elapsedMillis: Long,
            val newBadge: Boolean = false,
            val data: LeaderBoardActivity.ScoreData = LeaderBoardActivity.ScoreData(),
        ) : Event() {
            val playTimeMillis get() = elapsedMillis
            val scoreData get() = data
        }
        data class ShowHintWordsDialog(val args: Bundle) : Event()
        data class ShowInfinityGameChangeLevelDialog(val canClaimReward: Boolean, val shouldShowNativeAd: Boolean) : Event()
        object ShowInfinityGameResetLevelDialog : Event()
        object ShowInfinityGameReviewStageConfirmDialog : Event()
        object StopInfinityGameReviewStageConfirmDialog : Event()
    }

    /**
     * No replay and no buffer: emit waits until every current collector takes the event.
     */
    private val _eventFlow = MutableSharedFlow<Event>()
    val eventFlow = _eventFlow.asSharedFlow()

    /** The words found in this game, in order. */
    val correctWords = MutableStateFlow<List<String>>(listOf())
    private val _oddMeanMap = MutableStateFlow<List<WordMean>>(listOf())
    val oddMeanMap: StateFlow<List<WordMean>> = _oddMeanMap
    private val _evenMeanMap = MutableStateFlow<List<WordMean>>(listOf())
    val evenMeanMap: StateFlow<List<WordMean>> = _evenMeanMap

    var shouldShowTooltip = false
    var shouldShowNewSeasonRewards = false
    var shouldSkipContinue = false

    /**
     * update applies function atomically and may call it again if another update lands at the same
     * time, so function should only compute a new list from the old one.
     */
    fun updateOddMeans(function: (List<WordMean>) -> List<WordMean>) = _oddMeanMap.update(function)
    fun updateEvenMeans(function: (List<WordMean>) -> List<WordMean>) = _evenMeanMap.update(function)

    /**
     * Emitting in a coroutine lets callers fire events without suspending.
     */
    fun sendEvent(event: Event) {
        viewModelScope.launch { _eventFlow.emit(event) }
    }

    fun showTutorialDialog(type: TutorialType) = sendEvent(Event.ShowTutorialDialog(type))
    fun showContinueDialog() = sendEvent(Event.ShowContinueDialog)
    fun showPauseDialog() = sendEvent(Event.ShowPauseDialog)
    fun showNewSeasonDialog() = sendEvent(Event.ShowNewSeasonDialog)
    fun showResultDialog(isNewBest: Boolean, bestScore: Long, elapsedMillis: Long, data: LeaderBoardActivity.ScoreData) =
        sendEvent(Event.ShowResultDialog(isNewBest, bestScore, elapsedMillis, data = data))
    /**
     * Both flags default to false, so a bare call asks for the plain level dialog.
     */
    fun showInfinityGameSelectLevelDialog(canClaimReward: Boolean = false, shouldShowNativeAd: Boolean = false) =
        sendEvent(Event.ShowInfinityGameChangeLevelDialog(canClaimReward, shouldShowNativeAd))
    fun showInfinityGameResetLevelDialog() = sendEvent(Event.ShowInfinityGameResetLevelDialog)
    fun showSkipReviewStageConfirmDialog() = sendEvent(Event.ShowInfinityGameReviewStageConfirmDialog)
    fun showStopReviewStageConfirmDialog() = sendEvent(Event.StopInfinityGameReviewStageConfirmDialog)
}
