/*
 * Loads a category in one of two ways. Without local items, it queues a Category command with the
 * move. With local items, it shows the current item directly.
 */
package lib.wordbit

import androidx.fragment.app.Fragment
import java.util.concurrent.CancellationException
import lib.page.core.util.CLog
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.SettingDataManager

internal suspend fun BaseItemController.subscribeCategory(move: BaseItemController.Move, fragment: Fragment) {
    if (!SettingDataManager.useLocalItem()) {
        this.commandChannel.send(BaseItemController.Type.Category to move)
    } else {
        runCatching {
            // If there is no current item, the !! throws a NullPointerException, which onFailure
            // logs.
            WordBitItemManager.getCurrentItem()!!
        }.mapCatching { item ->
            this.showItem(this.prepareItem(item))
            // Runs only after the item has been prepared and shown without failure.
            this.onItemLoaded(fragment.requireActivity())
        }.onFailure { e ->
            if (e is CancellationException) {
                // Rethrowing the cancellation lets the coroutine cancel normally instead of being
                // logged.
                throw e
            }
            CLog.e(e.toString())
        }
    }
}
