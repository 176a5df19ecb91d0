/*
 * Supplies the activity's default ViewModel factory, reading it from the activity each time the
 * function is invoked.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class InlinedViewModelsDefault4(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
     override fun invoke(): ViewModelProvider.Factory {
       return activity.defaultViewModelProviderFactory;
    }

}
