/*
 * Each invocation returns the activity's own ViewModelStore, which holds the ViewModels created
 * for that activity.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AlphaCrossInfinityViewModelDefault2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
