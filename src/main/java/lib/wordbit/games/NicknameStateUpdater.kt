/*
 * Stores a new nickname in the view model's state flow.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.update

private fun updateNickname(model: GameSettingsViewModel, name: String) {
    model.mutableStateFlow.update { it.copy(nickname = name) }
}
