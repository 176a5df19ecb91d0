/*
 * Builds the level list for the infinity word-search game and reports when the screen should
 * close. A callback flow emits the SharedPreferences object as soon as it registers and again on
 * every change. The stored level id is read from it and replaced by the default where needed. It
 * is then combined with the category list and with saved-data changes to make InfinityWordLevel
 * items, which init submits to the adapter. Choosing a level writes the id back, which triggers
 * the preference flow again, and sends a close event.
 */
package lib.wordbit.games.infinity

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager
import lib.wordbit.games.GameCategory
import lib.wordbit.games.GameSettingRepository
import lib.wordbit.games.GetAdjustedLastStudiedCategory
import lib.wordbit.games.GetAdjustedMostStudiedCategory
import lib.wordbit.games.GetCategoryUseCase
import lib.wordbit.games.saves.UserDataManager

class InfinityGameSelectWordLevelViewModel(
    private val gameSettingRepository: GameSettingRepository,
    getCategoryUseCase: GetCategoryUseCase,
) : ViewModel() {
    private val prefKey = "WORD_SEARCH_INFINITY_CRR_LEVEL"
    /**
     * Any key change emits, not only prefKey, so unrelated preference writes also rebuild the
     * list.
     */
    private val prefChanges =
        callbackFlow {
            val prefs = SharedPreferenceManager.getPrefs()
            val prefChangedListener =
                SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
                    trySend(prefs)
                }
            prefs.registerOnSharedPreferenceChangeListener(prefChangedListener)
            // The first emission lets the list build immediately instead of waiting for a
            // preference change.
            trySend(prefs)
            // This keeps the listener registered until the collector in init is cancelled with
            // viewModelScope, then unregisters it.
            awaitClose {
                prefs.unregisterOnSharedPreferenceChangeListener(prefChangedListener)
            }
        }

    private val categories =
        prefChanges
            .flowOn(Dispatchers.Default)
            .map { prefs ->
                val constants = AppManager.instance.constants
                // For example, in a package whose name contains "entr", a stored id found in
                // restrictedWordLevels becomes defaultWordLevel.
                val crrId = prefs.getInt(prefKey, constants.defaultWordLevel)
                var validId: Int? = crrId
                // Some levels are not offered in "entr" package builds
                if (constants.packageString.contains("entr") &&
                    constants.restrictedWordLevels.contains(crrId)
                ) {
                    validId = null
                }
                (validId ?: constants.defaultWordLevel)
            }.flatMapLatest { crrId ->
                combine(
                    getCategoryUseCase.getCategories(),
                    UserDataManager.observeDataChanges(),
                ) { categories, savedData ->
                    categories.map { category ->
                        val mostStudiedCategoryId = GetAdjustedMostStudiedCategory().getAdjustedId(false)
                        // These adjusted ids are recomputed for every category in the map, though
                        // they do not depend on the category.
                        val lastStudiedCategoryId = GetAdjustedLastStudiedCategory().getAdjustedId(false)
                        val progress =
                            UserDataManager.loadNewWordSearchData("word_search_infinity_${category.id}.bin")
                        // Beginner items are matched against -1 for selected, most-studied and
                        // recently-studied, whereas Normal items use their category.id.
                        when (category) {
                            is GameCategory.Beginner ->
                                InfinityWordLevel
                                    .Beginner(
                                        id = category.id,
                                        name = category.name,
                                        selected = crrId == -1,
                                        isMostStudied = mostStudiedCategoryId == -1,
                                        isRecentlyStudied = lastStudiedCategoryId == -1,
                                        stage = progress?.stage,
                                        duration = progress?.duration,
                                    )

                            is GameCategory.Normal ->
                                InfinityWordLevel
                                    .Normal(
                                        id = category.id,
                                        name = category.name,
                                        selected = crrId == category.id,
                                        isMostStudied = mostStudiedCategoryId == category.id,
                                        isRecentlyStudied = lastStudiedCategoryId == category.id,
                                        stage = progress?.stage,
                                        duration = progress?.duration,
                                    )
                        }
                    }
                }
            }.filter { it.isNotEmpty() }

    /**
     * The callback receives the chosen level id.
     */
    val adapter =
        InfinityWordLevelAdapter({
            EventLogger.sendEventLog("game_infinite_select_level")

            viewModelScope.launch(Dispatchers.Default) {
                // This write fires the preference listener, so the list is rebuilt with the new
                // selection.
                SharedPreferenceManager.putInt2(prefKey, it)
                eventChannel.send(Event.Close(true))
            }
        })

    /**
     * receiveAsFlow hands each event to a single collector, even if several collect at once.
     */
    val eventChannelFlow: Flow<Event> get() = eventChannel.receiveAsFlow()
    /**
     * A default Channel has no buffer, so send suspends until a collector of eventChannelFlow
     * takes the event.
     */
    private val eventChannel = Channel<Event>()
    sealed class Event {
        data class Close(
            val shouldRestart: Boolean, // 게임 재실행 여부
        ) : Event()
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest drops an unfinished submission when a newer list arrives; the
            // empty-list filter keeps the adapter from being cleared.
            categories.collectLatest { items ->
                withContext(Dispatchers.Main) {
                    adapter.submitList(items)
                }
            }
        }
    }

    fun onClickOk() {
        // Close(false) closes the screen without asking for a game restart.
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(Event.Close(false))
        }
    }
}
