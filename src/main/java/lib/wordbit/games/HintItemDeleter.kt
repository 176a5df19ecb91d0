/*
 * Suspend block that deletes the hint word's item through EditedDataManager, then calls
 * onFinished.
 */
package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import lib.wordbit.data.user.EditedDataManager

/**
 * Deletes a hint word from EditedDataManager and notifies the adapter.
 */
internal class HintItemDeleter(
    private val hintWord: HintWord,
    private val onFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        // When item is null, nothing is deleted and onFinished is not called.
        hintWord.item?.let { deletedItem ->
            EditedDataManager.deleteItem(
                item = deletedItem
            )
            onFinished()
        }
    }
}
