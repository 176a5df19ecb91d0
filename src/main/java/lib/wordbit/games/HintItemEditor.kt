package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import lib.wordbit.data.user.EditedDataManager

/**
 * Toggles the hint word's item in the edited list of the given level and notifies the adapter.
 * Removes it when the hint word already belongs to that level, otherwise adds it.
 */
internal class HintItemEditor(
    private val hintWord: HintWord,
    private val learnLevel: Int,
    private val onFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        // Without an item, the edited list stays unchanged and onFinished is not called.
        hintWord.item?.let { updatedItem ->
            if (learnLevel == hintWord.learnLevel) {
                // A matching level means the item is already in that level's list, so calling this
                // twice acts as a toggle.
                EditedDataManager.removeItem(
                    level = learnLevel,
                    itemId = updatedItem.id
                )
            } else {
                EditedDataManager.addItem(
                    level = learnLevel,
                    item = updatedItem
                )
            }
            // This runs after either branch so the adapter can refresh.
            onFinished()
        }
    }
}
