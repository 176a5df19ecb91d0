/*
 * Exposes an activity's ViewModelStore as a no-argument function value.
 */
package lib.wordbit.games.waddle

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** activity 의 ViewModelStore 를 돌려준다. */
internal class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    /**
     * Fetched from the activity on each invoke, never stored here.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
