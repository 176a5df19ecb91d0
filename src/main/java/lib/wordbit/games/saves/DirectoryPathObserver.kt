/*
 * Path-string variant of the file observer: each event becomes a Unit sent with non-suspending
 * trySend, so a full channel drops it.
 */
package lib.wordbit.games.saves

import android.os.FileObserver
import kotlinx.coroutines.channels.ProducerScope

internal class DirectoryPathObserver(
    mask: Int,
    private val scope: ProducerScope<Unit>,
    path: String
) : FileObserver(path, mask) {

    override fun onEvent(event: Int, path: String?) {
        scope.trySend(Unit)
    }
}
