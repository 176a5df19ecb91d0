/*
 * Hands out the activity's default ViewModelProvider.Factory each time this producer function is
 * invoked.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AlphaCrossInfinityViewModelDefault1(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
