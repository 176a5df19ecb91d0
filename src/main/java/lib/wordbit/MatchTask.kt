/*
 * Shows the item at an index. Any failure other than cancellation is logged, and then the
 * controller reloads on the main thread.
 */
package lib.wordbit

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.page.core.util.CLog

internal suspend fun matchTask(controller: BaseItemController, index: Int) {
    try {
        // A null item throws here, and the catch below turns that into a reload.
        val item = controller.getItemAt(index)!!
        CLog.e("mMatchSub onNExt : $item")
        controller.showItem(item)
    } catch (e: Throwable) {
        if(e is CancellationException) throw e
        CLog.e("$e")
        withContext(Dispatchers.Main) {
            controller.reload()
        }
    }
}
