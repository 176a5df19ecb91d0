/*
 * Backs a dialog for resetting waddle level progress. It watches shared preferences for the
 * current level id, matches that id against the category list, and publishes the matching category
 * as state. The cancel and reset clicks log an event and push a Dismiss event through a channel.
 * The init pipeline runs on the default dispatcher for the view model's lifetime and redoes the
 * category lookup whenever the preferences emit.
 */
package lib.wordbit.games.waddle

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager
import lib.wordbit.games.GameCategory
import lib.wordbit.games.GetAdjustedLastStudiedCategory
import lib.wordbit.games.GetAdjustedMostStudiedCategory
import lib.wordbit.games.GetCategoryUseCase
import lib.wordbit.games.saves.UserDataManager

class WaddleResetViewModel(
    private val getCategoryUseCase: GetCategoryUseCase,
) : ViewModel() {

    sealed class Event {
        data class Dismiss(val shouldRestart: Boolean) : Event()
    }

    data class State(
        val gameCategory: GameCategory? = null,
    )

    /**
     * Buffered, so a send does not suspend while nothing is collecting. Because it is read through
     * receiveAsFlow, each event goes to only one collector.
     */
    private val _event = Channel<Event>(Channel.BUFFERED)
    val event = _event.receiveAsFlow()

    private val _state = MutableStateFlow(State())
    val state = _state.asStateFlow()

    fun onClickCancel() {
        EventLogger.sendEventLog("game_waddle_reset_level_cancel")
        viewModelScope.launch(Dispatchers.Default) {
            _event.send(Event.Dismiss(shouldRestart = false))
        }
    }

    /**
     * With a null categoryId the confirm event is still logged, but nothing is reset and no
     * Dismiss is sent, so the dialog stays open.
     */
    fun onClickReset(categoryId: Int?) {
        viewModelScope.launch(Dispatchers.Default) {
            EventLogger.sendEventLog("game_waddle_reset_level_confirm")
            categoryId?.let {
                // The Dismiss is sent only after resetCategory returns, and it asks the receiver
                // to restart.
                UserDataManager.resetCategory(it.toString())
                _event.send(Event.Dismiss(shouldRestart = true))
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.Default) {
            prefsFlow()
                .map {
                    // Reads the level again on every preference change, whichever key changed, and
                    // uses the configured default when the key is missing. distinctUntilChanged
                    // further down drops results that have not changed.
                    it.getInt(
                        "WADDLE_CRR_LEVEL",
                        AppManager.instance.getConstants().defaultWaddleLevel
                    )
                }
                .flatMapLatest { selectedLevelId ->
                    getCategoryUseCase.getCategories().map { categories ->
                        categories.map { category ->
                            val mostStudiedCatId = GetAdjustedMostStudiedCategory().invoke(false)
                            // Both lookups run again for every category in every emission, so
                            // their results always match the latest category list.
                            val recentlyStudiedCatId = GetAdjustedLastStudiedCategory().invoke(false)

                            when (category) {
                                // The beginner category is identified by -1
                                is GameCategory.Beginner -> {
                                    category.copy(
                                        selected = selectedLevelId == -1,
                                        isMostStudied = mostStudiedCatId == -1,
                                        isRecentlyStudied = recentlyStudiedCatId == -1,
                                    )
                                }

                                is GameCategory.Normal -> {
                                    // A stored level of 12, for example, marks only the Normal
                                    // category with id 12 as selected. firstOrNull then picks the
                                    // first category marked selected, or null if none match, and a
                                    // null clears the state.
                                    category.copy(
                                        selected = selectedLevelId == category.id,
                                        isMostStudied = mostStudiedCatId == category.id,
                                        isRecentlyStudied = recentlyStudiedCatId == category.id,
                                    )
                                }
                            }
                        }
                    }.map { categories -> categories.firstOrNull { it.isSelected } }
                }.distinctUntilChanged().conflate().collectLatest { gameCategory ->
                    _state.update { it.copy(gameCategory = gameCategory) }
                }
        }
    }

    // Emits the preferences once and again on every change
    private fun prefsFlow() =
        callbackFlow {
            val prefs = SharedPreferenceManager.getPrefs()
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, _ ->
                trySend(sharedPreferences)
            }
            // The listener is registered before the first trySend, so a change made between the
            // two steps still produces an emission.
            prefs.registerOnSharedPreferenceChangeListener(listener)
            trySend(prefs)
            awaitClose {
                // Runs when collection stops, including when viewModelScope is cancelled, so the
                // listener does not outlive the view model.
                prefs.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }.flowOn(Dispatchers.Default)
}
