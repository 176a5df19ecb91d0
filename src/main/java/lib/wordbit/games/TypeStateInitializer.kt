/*
 * Copies the "type" entry from the saved state into the view model state, falling back to Infinite
 * when no entry is stored.
 */
package lib.wordbit.games

import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.update

internal class TypeStateInitializer(private val handle: SavedStateHandle, private val model: EditBackgroundViewModel) {
    fun initialize() {
        model._state.update { current ->
            current.copy(
                    type = handle["type"] ?: EditBackgroundViewModel.Type.Infinite
            )
        }
    }
}
