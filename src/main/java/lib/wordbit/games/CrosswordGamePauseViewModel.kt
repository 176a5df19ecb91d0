/*
 * Drives the word search pause menu. At construction it follows the shared preferences through a
 * callback flow, which hands over the current values first and then each change, and it follows
 * the selectable categories into State and the list adapter. The screen calls initialize once; it
 * waits for the first non-empty category list and records the difficulty and chosen category ids,
 * which isSettingChanged then compares with the current ones. The difficulty and category expand
 * toggles change State only, while the sound and vibration toggle writes a preference.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager

/**
 * The word search pause menu: difficulty, categories, sound / effect / pronunciation / vibration.
 * A change of difficulty or categories restarts the game when the menu closes.
 */
class CrosswordGamePauseViewModel(
    private val gameSettingRepository: GameSettingRepository,
    private val getCategoryUseCase: GetCategoryUseCase,
) : ViewModel() {

    /**
     * The settings FeatureToggle works on, one per switch.
     */
    enum class Feature { BGM, EffectSound, TTS, Vibration }

    sealed class Event {
        object Close : Event()
        object GoToHome : Event()
        object ReplayTutorial : Event()
        object ShowLeaderBoard : Event()
        /**
         * isSettingChanged tells the screen whether the restart follows a change of difficulty or
         * categories.
         */
        data class Restart(val isSettingChanged: Boolean) : Event()
    }

    data class State(
        val bgmEnabled: Boolean = true,
        val effectSoundEnabled: Boolean = true,
        val vibrationEnabled: Boolean = true,
        val ttsEnabled: Boolean = true,
        val difficulty: AlphaCrossActivity.Difficulty = AlphaCrossActivity.Difficulty.EASY,
        val isFeatureExpanded: Boolean = true,
        val categories: List<GameCategory> = listOf(),
        val isCategoryExpanded: Boolean = false,
        val isDifficultyExpanded: Boolean = false,
        val firstPageCategories: List<GameCategory> = listOf(),
    ) {
        val isBgmEnabled: Boolean get() = bgmEnabled
        val isEffectSoundEnabled: Boolean get() = effectSoundEnabled
        val isVibrationEnabled: Boolean get() = vibrationEnabled
        val isPronunciationEnabled: Boolean get() = ttsEnabled
        /**
         * The section's open flag, under a second name.
         */
        val isSoundAndVibrationEnabled: Boolean get() = isFeatureExpanded
    }

    internal val mutableStateFlow = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = mutableStateFlow.asStateFlow()

    /**
     * Declared before init, so the category collector there has the adapter to submit to.
     */
    val adapter = GameCategoryAdapter(this::onClickGameCategory)

    /** Every game category, marked with the ones chosen for the games. */
    internal val categoryList get() = selectableGameCategories(getCategoryUseCase, gameSettingRepository)

    private var initialSettings: Pair<AlphaCrossActivity.Difficulty, List<Int>>? = null

    init {
        viewModelScope.launch {
            // Registers a listener for changes, then sends the preferences as they are now so the
            // state is filled before any change; awaitClose removes the listener when
            // viewModelScope cancels the collection.
            callbackFlow {
                val prefs = SharedPreferenceManager.getPrefs()
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, _ -> trySend(p) }
                prefs.registerOnSharedPreferenceChangeListener(listener)
                trySend(prefs)
                awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
            }.collect(PreferenceStateCollector(this@CrosswordGamePauseViewModel))
        }
        viewModelScope.launch {
            selectableGameCategories(getCategoryUseCase, gameSettingRepository).collect { list ->
                mutableStateFlow.update { it.copy(categories = list) }
                adapter.submitList(list)
            }
        }
    }

    /**
     * Difficulty and ids of the selected categories in list order; e.g. HARD with categories 3 and
     * 7 selected gives (HARD, [3, 7]).
     */
    private fun settings() = stateFlow.value.difficulty to stateFlow.value.categories.filter { it.selected }.map { it.id }

    /** Remembers the settings the game runs with, once the categories are loaded, to tell later whether they changed. */
    fun initialize() {
        viewModelScope.launch {
            // Suspends until the category collector has put at least one category into the state;
            // if none ever arrives, initialSettings stays null.
            stateFlow.first { it.categories.isNotEmpty() }
            initialSettings = settings()
        }
    }

    /**
     * False until initialize has recorded a baseline; after that, true if the difficulty or the
     * chosen ids differ, so [3, 7] against [3] counts as changed.
     */
    fun isSettingChanged(): Boolean = initialSettings != null && initialSettings != settings()

    fun onClickChangeDifficulty(difficulty: AlphaCrossActivity.Difficulty) {
        DifficultyPreferenceSaver(difficulty)()
    }

    /**
     * This toggle and the next flip a flag in State only; nothing is saved.
     */
    fun onToggleDifficulty() = mutableStateFlow.update { it.copy(isDifficultyExpanded = !it.isDifficultyExpanded) }

    fun onToggleCategory() = mutableStateFlow.update { it.copy(isCategoryExpanded = !it.isCategoryExpanded) }

    fun onToggleFeature(feature: Feature) = FeatureToggle(feature)()

    fun onToggleSoundAndVibration(currentlyExpanded: Boolean) {
        // Writes the negation of the value the caller passes, not of the flag in State.
        SharedPreferenceManager.putBoolean2("FEATURE_EXPANDED", !currentlyExpanded)
    }

    fun onClickGameCategory(category: GameCategory) {
        // Runs in viewModelScope, so the change goes on after the click handler returns.
        viewModelScope.launch { toggleGameCategory(gameSettingRepository, category) }
    }
}
