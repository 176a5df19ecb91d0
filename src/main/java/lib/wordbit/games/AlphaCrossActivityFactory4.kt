/*
 * Wraps the activity's default view-model provider factory in a lambda that fetches it on each
 * call.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AlphaCrossActivityFactory4 {
    fun ComponentActivity.defaultViewModelProviderFactory(): () -> ViewModelProvider.Factory =
        {
            defaultViewModelProviderFactory
        }
}
