package lib.wordbit.games

import lib.wordbit.data.user.EditedDataManager

class ToggleBookmarkTask(
    private val word: HintWord,
    private val position: Int,
    private val callback: () -> Unit,
) {
    suspend fun run() {
        // Without an item nothing changes and the callback is skipped.
        val item = word.item ?: return
        // Already in the chosen list: remove it, otherwise add it there.
        if (position == word.learnLevel) {
            EditedDataManager.removeItem(position, item.itemId)
        } else {
            EditedDataManager.addItem(position, item)
        }
        // Runs after either branch so the list can refresh.
        callback()
    }
}
