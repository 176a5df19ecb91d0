package lib.wordbit.games.infinity

import kotlinx.coroutines.flow.update

// Applies the type named by the given string to the current state.
internal suspend fun ReviewStageConfirmViewModel.handleTypeSelected(type: String) {
    // valueOf needs the exact constant name, case-sensitive, and throws IllegalArgumentException
    // otherwise.
    _state.update { it.withType(ReviewStageConfirmViewModel.Type.valueOf(type)) }
}
