/*
 * Turns each FileObserver event on a File into a bare Unit channel signal, discarding the event
 * code and path.
 */
package lib.wordbit.games.saves

import android.os.FileObserver
import java.io.File
import kotlinx.coroutines.channels.ProducerScope

internal class DirectoryFileObserver(
    file: File,
    mask: Int,
    private val scope: ProducerScope<Unit>
) : FileObserver(file, mask) {

    override fun onEvent(event: Int, path: String?) {
        // Non-suspending; if the channel is full or closed, the signal is dropped.
        scope.trySend(Unit)
    }
}
