/*
 * Holds the game settings screen's state in one StateFlow and its one-off events in a buffered
 * channel. Construction starts three collectors in viewModelScope, which feed the nickname, the
 * shared preferences (sound, vibration, photo) and the marked category list into State; the
 * category list also goes to the adapter. A click either sends an Event for the screen to act on
 * or changes state or storage directly. A category click rewrites the DEFAULT_CATEGORY preference
 * through toggleGameCategory.
 */
package lib.wordbit.games

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager

/**
 * Game settings: the profile (nickname, Google sign-in), the categories the games draw words
 * from, BGM / effect sound / vibration, and the reset of all game data.
 */
class GameSettingsViewModel(
    internal val googleSignInRepository: GoogleSignInRepository,
    private val gameSettingRepository: GameSettingRepository,
    private val getCategoryUseCase: GetCategoryUseCase,
) : ViewModel() {

    sealed class Event {
        object Finish : Event()
        object ShowResetConfirm : Event()
        data class LaunchGoogleSignIn(val intent: Intent) : Event()
        data class ShowToast(val type: Type) : Event() {
            enum class Type { Login, Logout }
        }
    }

    enum class Feature { BGM, EffectSound, Vibration }

    data class State(
        val isSignedIn: Boolean = false,
        val nickname: String = "",
        val photoUrl: String = "",
        val bgmEnabled: Boolean = true,
        val effectSoundEnabled: Boolean = true,
        val vibrationEnabled: Boolean = true,
        val categories: List<GameCategory> = listOf(),
        val isExpanded: Boolean = false,
    ) {
        /**
         * These are computed aliases of the fields above, so they follow every copy of the state.
         */
        val accountName: String get() = nickname
        val profileImageUrl: String get() = photoUrl
        val isBgmOn: Boolean get() = bgmEnabled
        val isEffectSoundOn: Boolean get() = effectSoundEnabled
        val isVibrationOn: Boolean get() = vibrationEnabled
    }

    internal val mutableStateFlow = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = mutableStateFlow.asStateFlow()

    /**
     * Because the channel is buffered, events sent while nothing collects wait in the channel
     * instead of being lost. receiveAsFlow hands each event to a single collector.
     */
    internal val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()

    val adapter = GameCategoryAdapter(GameCategoryClickHandler(this))

    /** Every game category, marked with the ones chosen in the settings. */
    internal val categoryList: Flow<List<GameCategory>>
        get() = selectableGameCategories(getCategoryUseCase, gameSettingRepository)

    init {
        // Read once at construction from the last signed-in Google account; it is not observed
        // afterwards.
        mutableStateFlow.update { it.copy(isSignedIn = googleSignInRepository.fetchSignedInAccount() != null) }
        viewModelScope.launch {
            gameSettingRepository.nickName.collect { name -> mutableStateFlow.update { it.copy(nickname = name) } }
        }
        viewModelScope.launch {
            // Sends the current preferences first, so State is filled before any change happens,
            // then sends the whole preferences object again on each key change. awaitClose
            // unregisters the listener when viewModelScope is cancelled.
            callbackFlow {
                val prefs = SharedPreferenceManager.getPrefs()
                val listener = android.content.SharedPreferences.OnSharedPreferenceChangeListener { p, _ -> trySend(p) }
                prefs.registerOnSharedPreferenceChangeListener(listener)
                trySend(prefs)
                awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
            }.collect(GameSettingsPreferenceStateCollector(this@GameSettingsViewModel))
        }
        viewModelScope.launch {
            // categoryList builds a new combined flow on each access. This is its one collector,
            // and each list goes both to State and to the adapter.
            categoryList.collect { list ->
                mutableStateFlow.update { it.copy(categories = list) }
                adapter.submitList(list)
            }
        }
    }

    fun onClickBack() {
        viewModelScope.launch { eventChannel.send(Event.Finish) }
    }

    fun onClickReset() {
        viewModelScope.launch { eventChannel.send(Event.ShowResetConfirm) }
    }

    fun onClickGoogleSignIn(isSignOut: Boolean) {
        viewModelScope.launch { GoogleSignInLaunchAction(isSignOut, this@GameSettingsViewModel) }
    }

    fun onClickGoogleSignOut() {
        viewModelScope.launch {
            runCatching { googleSignInRepository.signOut() }
            // runCatching swallows a failed sign-out, yet the state still flips to signed out and
            // the logout toast is sent.
            mutableStateFlow.update { it.copy(isSignedIn = false) }
            eventChannel.send(Event.ShowToast(Event.ShowToast.Type.Logout))
        }
    }

    fun onGoogleSignInComplete(data: Intent?) {
        data ?: return
        viewModelScope.launch { GoogleSignInCompleteAction(data, this@GameSettingsViewModel) }
    }

    fun onToggleFeature(feature: Feature) = FeatureToggleAction(feature)

    fun onToggleExpand(expanded: Boolean) {
        // The argument is the current expanded flag and the stored value is its negation: passing
        // true collapses, passing false expands.
        mutableStateFlow.update { it.copy(isExpanded = !expanded) }
    }

    fun onClickGameCategory(category: GameCategory) {
        viewModelScope.launch { toggleGameCategory(gameSettingRepository, category) }
    }
}

/** Every game category, marked with the ones chosen for the games (DEFAULT_CATEGORY; -1 is the Beginner row's id). */
internal fun selectableGameCategories(
    getCategoryUseCase: GetCategoryUseCase,
    gameSettingRepository: GameSettingRepository
): Flow<List<GameCategory>> =
    combine(getCategoryUseCase.getCategories(), gameSettingRepository.selectedCategories) { all, selected ->
        val ids = selected.map { it.first }
        // Example: selected ids [1, 2, 150] and a Beginner holding ids 1 and 2 mark the Beginner
        // (all its ids are chosen) and Normal 150. A Beginner with no sub-categories is marked
        // only if its own id is selected.
        all.map { category ->
            when (category) {
                is GameCategory.Beginner -> category.copy(selected = category.id in ids || category.categories.isNotEmpty() && ids.containsAll(category.categories.map { it.first }))
                is GameCategory.Normal -> category.copy(selected = ids.contains(category.id))
            }
        }
    }

/** Adds the category to the game categories or takes it out; the last one stays. */
internal suspend fun toggleGameCategory(gameSettingRepository: GameSettingRepository, category: GameCategory) {
    // The current selection is read once. The decision below rests on the category's selected flag
    // as marked by selectableGameCategories.
    val selected = gameSettingRepository.selectedCategories.first().toMutableList()
    val pairs = when (category) {
        is GameCategory.Beginner -> category.categories
        is GameCategory.Normal -> listOf(category.id to category.name)
    }
    if (category.selected) {
        val ids = pairs.map { it.first } + category.id
        // Removing would empty the selection, so nothing is written. With only (150, a) selected,
        // deselecting Normal 150 returns here, and an empty selection also returns here.
        if (selected.all { it.first in ids }) return
        selected.removeAll { it.first in ids }
    } else {
        // Only ids not yet present are added, so selecting a Beginner whose id 1 is already chosen
        // adds only its other ids.
        selected.addAll(pairs.filter { p -> selected.none { it.first == p.first } })
    }
    val json = JsonArray()
    selected.forEach { (id, name) ->
        json.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("category", name)
        })
    }
    // Stored as a JSON array of objects with "id" and "category" properties.
    SharedPreferenceManager.putString2("DEFAULT_CATEGORY", Gson().toJson(json))
}
