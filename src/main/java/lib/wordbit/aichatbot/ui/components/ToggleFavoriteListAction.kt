/*
 * Flips a shared favorite-list flag and logs an event named for the state it switches to.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState

import lib.page.core.util.EventLogger

class ToggleFavoriteListAction(
    private val favoriteListState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The event is chosen from the value before the flip, so a flag that is true logs off.
        if (favoriteListState.value) {
            EventLogger.sendEventLog(
                "ai_chat_generate_favorite_list_off"
            )
        } else {
            EventLogger.sendEventLog(
                "ai_chat_generate_favorite_list_on"
            )
        }
        favoriteListState.value = !favoriteListState.value
    }
}
