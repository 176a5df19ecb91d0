package lib.wordbit.games

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Runs [refresh] each time [owner] is resumed again (e.g. back from a word's popup). */
class RefreshOnResume(private val owner: LifecycleOwner, private val refresh: () -> Unit) {
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) { refresh() }
    }
}
