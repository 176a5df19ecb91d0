/*
 * Backs the Waddle level-picker screen with a State flow, a one-shot Event channel and an
 * InfinityWordLevelAdapter. Once updateIsFromTutorial sets the flag, the init pipeline reads the
 * stored current level from shared preferences. When coming from the tutorial, it first resets
 * that level to the adjusted most-studied category. It then watches preference changes and
 * rebuilds the level list whenever the categories or the saved Waddle data change. A second
 * collector pushes each distinct list to the adapter, and picking a row or closing sends a Close
 * event telling the screen whether to restart.
 */
package lib.wordbit.games.waddle

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager
import lib.wordbit.games.GameCategory
import lib.wordbit.games.GetAdjustedLastStudiedCategory
import lib.wordbit.games.GetAdjustedMostStudiedCategory
import lib.wordbit.games.GetCategoryUseCase
import lib.wordbit.games.infinity.InfinityWordLevel
import lib.wordbit.games.infinity.InfinityWordLevelAdapter
import lib.wordbit.games.saves.UserDataManager

/**
 * No level list is built until updateIsFromTutorial is called, because the init pipeline drops the
 * null flag.
 */
class WaddleSelectWordLevelViewModel(
    private val getCategoryUseCase: GetCategoryUseCase
) : ViewModel() {

    sealed class Event {
        /**
         * shouldRestart is always true after a row pick; on close it is true only when coming from
         * the tutorial and the stored level no longer equals initialLevel.
         */
        data class Close(val isFromTutorial: Boolean, val shouldRestart: Boolean) : Event()
    }

    /**
     * Buffered so events sent from IO coroutines wait for the screen to collect them;
     * receiveAsFlow hands each event to one collector only.
     */
    private val _event = Channel<Event>(Channel.BUFFERED)
    val event: Flow<Event> = _event.receiveAsFlow()

    /**
     * initialLevel's default is evaluated once, when _state is created, and copy() carries it
     * along, so it keeps the level stored at ViewModel creation.
     */
    data class State(
        val initialLevel: Int = SharedPreferenceManager.getInt(
            WaddleSelectWordLevelViewModel.WADDLE_CRR_LEVEL,
            AppManager.instance.constants.defaultWaddleLevel
        ),
        val waddleWordLevels: List<InfinityWordLevel> = emptyList(),
        val isFromTutorial: Boolean? = null,
    )

    /**
     * The value the adapter passes is stored as-is as the current level, which the list pipeline
     * compares against category ids, with -1 meaning Beginner.
     */
    val adapter = InfinityWordLevelAdapter({ position: Int ->
        EventLogger.sendEventLog("game_waddle_select_level")

        viewModelScope.launch(Dispatchers.IO) {
            SharedPreferenceManager.putInt(WADDLE_CRR_LEVEL, position)
            // The Close event is sent only after the putInt call returns.
            _event.send(Event.Close(_state.value.isFromTutorial ?: false, true))
        }
    }, InfinityWordLevelAdapter.Type.Waddle)

    /**
     * Declared after adapter, which is fine because the click lambda reads _state only when a row
     * is clicked.
     */
    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The flag must be non-null and different from its last value, so the pipeline starts
            // on the first update and restarts only if the flag flips.
            _state.map { it.isFromTutorial }
                .filterNotNull()
                .distinctUntilChanged()
                .flatMapLatest {
                    val pref = SharedPreferenceManager.getPrefs()
                    // Coming from the tutorial, the current level is reset to the most studied category
                    if (it) {
                        val waddleCurrentLevel = pref.getInt(
                            WADDLE_CRR_LEVEL,
                            AppManager.instance.constants.defaultWaddleLevel
                        )
                        val mostStudiedCategory =
                            GetAdjustedMostStudiedCategory().getAdjusted(true)

                        if (waddleCurrentLevel != mostStudiedCategory) {
                            // commit writes synchronously, so the callbackFlow below already emits
                            // the reset level on its first value.
                            val editor = pref.edit()
                            editor.putInt(WADDLE_CRR_LEVEL, mostStudiedCategory)
                            editor.commit()
                        }

                        pref.getInt(
                            WADDLE_CRR_LEVEL,
                            AppManager.instance.constants.defaultWaddleLevel
                        )
                    }

                    // Emits the preferences now and again on every change
                    callbackFlow{
                        // Emits the preferences right away so the current level is available
                        // without waiting for a change; awaitClose unregisters the listener when
                        // flatMapLatest cancels this flow.
                        val prefs = SharedPreferenceManager.getPrefs()
                        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, _ ->
                            trySend(prefs)
                        }

                        prefs.registerOnSharedPreferenceChangeListener(listener)
                        trySend(prefs)

                        awaitClose {
                            prefs.unregisterOnSharedPreferenceChangeListener(listener)
                        }
                    }

                }.map {
                    // The listener fires for every key, so a change to any preference re-reads the
                    // level and rebuilds the list.
                    it.getInt(WADDLE_CRR_LEVEL, AppManager.instance.constants.defaultWaddleLevel)
                }
                .flatMapLatest { selectedCategory ->
                    combine(
                        getCategoryUseCase(),
                        UserDataManager.waddleChanges()
                    ) { categories, _ ->
                        categories.map { category ->
                            val mostStudiedCategory =
                                GetAdjustedMostStudiedCategory().getAdjusted(false)
                            val lastStudiedCategory =
                                GetAdjustedLastStudiedCategory().getAdjusted(false)
                            // The file name is built from the category id, so id 3 reads
                            // "WADDLE_3_5.bin". Missing data gives a null duration and counts of 0
                            // of 0.
                            val waddleData =
                                UserDataManager.getWaddleData("WADDLE_${category.id}_5.bin")

                            val stateInfo = waddleData?.duration
                            val solved = waddleData?.done?.size ?: 0
                            val total = waddleData?.problems?.size ?: 0

                            when (category) {
                                is GameCategory.Beginner -> {
                                    // The Beginner row uses -1 rather than category.id for all
                                    // three flags, so a stored level of -1 selects it.
                                    InfinityWordLevel.Beginner(
                                        id = category.id,
                                        name = category.name,
                                        selected = selectedCategory == -1,
                                        isMostStudied = (mostStudiedCategory == -1),
                                        isRecentlyStudied = (lastStudiedCategory == -1),
                                        duration = stateInfo,
                                        correctCount = solved,
                                        totalCount = total
                                    )
                                }

                                is GameCategory.Normal -> {
                                    // Normal rows match on their own id, e.g. stored level 4
                                    // selects the category with id 4.
                                    InfinityWordLevel.Normal(
                                        id = category.id,
                                        name = category.name,
                                        selected = selectedCategory == category.id,
                                        isMostStudied = (mostStudiedCategory == category.id),
                                        isRecentlyStudied = (lastStudiedCategory == category.id),
                                        duration = stateInfo,
                                        correctCount = solved,
                                        totalCount = total
                                    )
                                }
                            }

                        }
                    }
                }
                .filter { it.isNotEmpty() }
                .collect { categories ->
                    _state.update { state ->
                        state.copy(waddleWordLevels = categories)
                    }
                }
        }

        // Runs on viewModelScope's main dispatcher. distinctUntilChanged skips state updates that
        // change only the tutorial flag.
        viewModelScope.launch {
            _state.map { it.waddleWordLevels }
                .distinctUntilChanged()
                .collect { categories ->
                    withContext(Dispatchers.Main) {
                        adapter.submitList(categories)
                    }
                }
        }
    }

    fun onClickClose() {
        viewModelScope.launch(Dispatchers.IO) {
            val isFromTutorial = _state.value.isFromTutorial
            // Example: initialLevel 4, from tutorial, stored level now 7 gives true; with a false
            // or null flag it is always false.
            val shouldRestart = isFromTutorial == true && _state.value.initialLevel !=
                    SharedPreferenceManager.getInt(
                        WADDLE_CRR_LEVEL,
                        AppManager.instance.constants.defaultWaddleLevel
                    )

            _event.send(Event.Close(isFromTutorial ?: false, shouldRestart))
        }
    }

    /**
     * Calling this again with the same value changes nothing downstream, because of
     * distinctUntilChanged.
     */
    fun updateIsFromTutorial(isFromTutorial: Boolean) {
        _state.update {
            it.copy(isFromTutorial = isFromTutorial)
        }
    }

    companion object {
        /**
         * The same key is read or written by the State default, the adapter callback, the init
         * pipeline and onClickClose.
         */
        private const val WADDLE_CRR_LEVEL = "WADDLE_CRR_LEVEL"
        const val IS_FROM_TUTORIAL = "IS_FROM_TUTORIAL"
    }
}
