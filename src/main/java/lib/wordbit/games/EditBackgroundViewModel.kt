/*
 * Holds one game's background image list. The game type is set from the saved state first; the
 * collection in init then reads that type's preference and feeds each decoded uri list to the
 * state and the adapter. Adding and deleting write only the preference, with commit so the write
 * is done before they return, and do not touch the state themselves.
 */
package lib.wordbit.games

import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.wordbit.games.infinity.SelectedImageAdapter

/**
 * The background images of one game (extra "type"): the images the user picked, kept as a JSON
 * list of uris in the game's preference key.
 */
class EditBackgroundViewModel(handle: SavedStateHandle) : ViewModel() {

    enum class BackgroundImage { Default, Custom }

    enum class Type { Infinite, Waddle, CommonMistakes }

    sealed class Event {
        object Close : Event()
        object ShowGallery : Event()
        data class ExpandItem(val list: List<String>, val index: Int) : Event()
    }

    data class State(
        val type: Type = Type.Infinite,
        val list: List<String> = listOf(),
    )

    internal val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    internal val _event = Channel<Event>(Channel.BUFFERED)
    val event: Flow<Event> = _event.receiveAsFlow()

    /**
     * Declared before init, so the collection there can submit lists to it.
     */
    val adapter = SelectedImageAdapter(
        onClickDelete = { url -> ImageUrlRemover(this, url).remove() },
        onClickExpand = { url -> viewModelScope.launch { ExpandItemSender(this@EditBackgroundViewModel, url).send() } }
    )

    init {
        // Runs first, because preferenceKey and the flow below both read the type from the state.
        TypeStateInitializer(handle, this).initialize()
        viewModelScope.launch {
            flow { PreferenceFlowTransform().transform(this, _state.value.type) }.collect { (prefs, key) ->
                val list = Gson().fromJson<ArrayList<String>>(prefs.getString(key, null), AdapterUrlsTypeToken().type) ?: arrayListOf()
                StateListUpdater(this@EditBackgroundViewModel).update(list)
                adapter.submitList(list)
            }
        }
    }

    /** The preference key holding this game's image uris. */
    val preferenceKey: String
        get() = when (_state.value.type) {
            Type.Infinite -> "backgroundImageUris"
            Type.Waddle -> "WADDLE_BACKGROUND_IMAGE_URIS"
            Type.CommonMistakes -> "COMMON_MISTAKE_BACKGROUND_IMAGE_URIS"
        }

    /** Adds picked images to the list. */
    fun addImages(uris: List<String>) {
        // distinct keeps the first copy in order: [a, b] plus [b, c] gives [a, b, c].
        val list = (_state.value.list + uris).distinct()
        SharedPreferenceManager.getPrefs().edit(commit = true) { putString(preferenceKey, Gson().toJson(list)) }
    }

    fun onClickClose() {
        viewModelScope.launch { _event.send(Event.Close) }
    }

    fun onClickShowGallery() {
        viewModelScope.launch { _event.send(Event.ShowGallery) }
    }

    fun onClickDeleteAll() {
        // A null value removes the key, which then reads back as an empty list.
        SharedPreferenceManager.getPrefs().edit(commit = true) { putString(preferenceKey, null) }
    }
}
