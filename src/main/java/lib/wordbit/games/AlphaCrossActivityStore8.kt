/*
 * Returns a lambda that looks up the activity's view-model store whenever it is called.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AlphaCrossActivityStore8 {
    fun ComponentActivity.viewModelStore(): () -> ViewModelStore =
        {
            viewModelStore
        }
}
