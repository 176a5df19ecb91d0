/*
 * Keeps a dialog's state in step with the currently stored Infinity level and turns the user's
 * cancel or reset choice into one-shot events. The init block watches shared preferences and reads
 * the stored level on each change. It then pulls the category list and flags each item as
 * selected, most studied or recently studied. The first selected item is published in `state`.
 * `onClickCancel` and `onClickReset` log analytics and send `Event.Dismiss` through `event`, which
 * the UI collects.
 */
package lib.wordbit.games.infinity

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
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

class InfinityGameResetViewModel(
    private val getCategoryUseCase: GetCategoryUseCase,
) : ViewModel() {

    /**
     * `gameCategory` starts as null; because nulls are filtered before updating, it never returns
     * to null once a category is found.
     */
    data class State(
        val gameCategory: GameCategory? = null,
    )

    sealed class Event {
        data class Dismiss(val shouldRestart: Boolean) : Event()
    }

    private val _state = MutableStateFlow(State())
    /**
     * A default Channel is rendezvous, so `send` suspends until a collector of `event` receives,
     * and each event goes to only one collector.
     */
    private val _event = Channel<Event>()
    val state = _state.asStateFlow()
    val event = _event.receiveAsFlow()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Emits the preferences once at start and again on a change to any key; the listener
            // is unregistered when `viewModelScope` is cancelled.
            callbackFlow {
                val prefs = SharedPreferenceManager.getPrefs()

                val listener = SharedPreferences.OnSharedPreferenceChangeListener { pr, _ ->
                    trySend(pr)
                }
                prefs.registerOnSharedPreferenceChangeListener(listener)

                // Initial emission lets the state load without waiting for a preference change.
                trySend(prefs)

                awaitClose {
                    prefs.unregisterOnSharedPreferenceChangeListener(listener)
                }
            }.flowOn(Dispatchers.Default)
                .map { prefs ->
                    val dataSource = AppManager.instance
                    // Example: if the stored value is 5, the package string starts with "entr" and
                    // 5 is in `excludedInfinityLevels`, this yields null and the default level is
                    // used instead; otherwise 5 is kept.
                    val defaultCategory = prefs.getInt(
                        "WORD_SEARCH_INFINITY_CRR_LEVEL",
                        dataSource.constants.defaultInfinityLevel
                    ).let {
                        if (
                            dataSource.constants.packageString.startsWith("entr") &&
                            dataSource.constants.excludedInfinityLevels.contains(it)
                        ) {
                            null
                        } else {
                            it
                        }
                    }
                    defaultCategory ?: dataSource.constants.defaultInfinityLevel
                }
                .flatMapLatest { defaultCategory ->
                    getCategoryUseCase.getCategories()
                        .map { categories ->
                            categories.map { category ->
                                val mostStudiedCategory = GetAdjustedMostStudiedCategory().invoke(
                                    canToast = false
                                )
                                // Both study lookups run again for every category on each emission
                                // of the list.
                                val recentlyStudiedCategory = GetAdjustedLastStudiedCategory().invoke(
                                    canToast = false
                                )
                                // Beginner is matched against -1 and Normal against its id; e.g.
                                // with a stored level of 3, only the Normal item with id 3 gets
                                // `selected`.
                                when (category) {
                                    is GameCategory.Beginner -> category.copy(
                                        selected = defaultCategory == -1,
                                        isMostStudied = mostStudiedCategory == -1,
                                        isRecentlyStudied = recentlyStudiedCategory == -1
                                    )

                                    is GameCategory.Normal -> category.copy(
                                        selected = defaultCategory == category.id,
                                        isMostStudied = mostStudiedCategory == category.id,
                                        isRecentlyStudied = recentlyStudiedCategory == category.id
                                    )
                                }
                            }
                        }
                        .map { categories ->
                            categories.firstOrNull { it.isSelected }
                        }
                }
                .filterNotNull()
                .distinctUntilChanged()
                .collectLatest { category ->
                    _state.update { it.copy(gameCategory = category) }
                }
        }
    }

    /**
     * The cancel log is sent at once, and the Dismiss event asks for no restart.
     */
    fun onClickCancel() {
        EventLogger.sendEventLog(
            "game_infinite_reset_level_cancel"
        )
        viewModelScope.launch(Dispatchers.Default) {
            _event.send(Event.Dismiss(shouldRestart = false))
        }
    }

    /**
     * The confirm log is sent even when `categoryId` is null. In that case no reset and no Dismiss
     * happen.
     */
    fun onClickReset(categoryId: Int?) {
        viewModelScope.launch(Dispatchers.Default) {
            EventLogger.sendEventLog(
                "game_infinite_reset_level_confirm"
            )
            categoryId ?: return@launch
            // The id is passed as text, e.g. 7 becomes "7". Dismiss with restart is sent only
            // after this call returns.
            UserDataManager.resetInfinityLevel(categoryId.toString())

            _event.send(Event.Dismiss(shouldRestart = true))
        }
    }
}
