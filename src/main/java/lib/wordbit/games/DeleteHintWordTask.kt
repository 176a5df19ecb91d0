/*
 * Deletes the hint word's item, then runs the callback; does nothing when the item is null.
 */
package lib.wordbit.games

import lib.wordbit.data.user.EditedDataManager

class DeleteHintWordTask(
    private val word: HintWord,
    private val callback: () -> Unit
) {
    suspend fun run() {
        val item = word.item ?: return
        EditedDataManager.deleteItem(item)
        callback()
    }
}
