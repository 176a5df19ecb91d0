/*
 * Hands out the activity's ViewModelStore when invoked, reading it from the activity at call time.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class InlinedViewModelsDefault11(private val activity: ComponentActivity) : Function0<ViewModelStore> {
     override fun invoke(): ViewModelStore {
       return activity.viewModelStore;
    }

}
