/*
 * Returns a lambda yielding view-model creation extras, taken from the callback when present and
 * from the activity's defaults when it is null.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AlphaCrossActivityExtras6 {
    fun ComponentActivity.getDefaultViewModelCreationExtrasFunk(callback: (() -> CreationExtras)?): () -> CreationExtras =
        {
            callback?.invoke() ?: defaultViewModelCreationExtras
        }
}
